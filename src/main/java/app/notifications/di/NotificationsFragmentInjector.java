/*
 * Declares one method that takes a NotificationsFragment to inject.
 */
package app.notifications.di;

import nz.co.dorrifen.one.feature.notifications.NotificationsFragment;

public interface NotificationsFragmentInjector {

  void injectFragment(NotificationsFragment fragment);
}
