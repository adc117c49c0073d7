/*
 * Static setters that each write one dependency straight into a field of NotificationsFragment, so
 * those fields have to be reachable from this package. Nothing checks for null or call order. Each
 * call overwrites its field, and calling it again replaces the earlier value.
 */
package app.notifications.di;

import atomic.AtomicInteractor;
import atomicstream.AtomicStreamContainerFactory;
import app.navigation.BottomNavController;
import banking.navigation.Navigator2;
import nz.co.dorrifen.one.feature.notifications.NotificationsFragment;

public final class NotificationsFragmentMembersInjector implements lb.a_2<NotificationsFragment> {
  public static void injectNavigator(NotificationsFragment fragment, Navigator2 navigator) {
    fragment.navigator = navigator;
  }

  public static void injectAtomicInteractor2(NotificationsFragment fragment, AtomicStreamContainerFactory atomicInteractor2) {
    fragment.atomicInteractor2 = atomicInteractor2;
  }

  public static void injectAtomicInteractor(NotificationsFragment fragment, AtomicInteractor atomicInteractor) {
    fragment.atomicInteractor = atomicInteractor;
  }

  public static void injectBottomNavController(NotificationsFragment fragment, BottomNavController bottomNavController) {
    fragment.bottomNavController = bottomNavController;
  }
}
