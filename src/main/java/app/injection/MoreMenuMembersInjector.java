/*
 * Static field setters for MoreMenuFragment, one per dependency. They mirror the callbacks
 * injector but have no preferences setter. Values are stored unchecked.
 */
package app.injection;

import app.navigation.BottomNavController;

import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.bottomtab.more.MoreMenuFragment;

import viewmodel.ViewModelFactory;

public final class MoreMenuMembersInjector implements lb.a_2<MoreMenuFragment> {
    public static void injectAppConfig(MoreMenuFragment instance, AppState appState) {
        instance.appState = appState;
    }

    /**
     * Stores the bottom navigation controller.
     */
    public static void injectAnalytics(MoreMenuFragment instance, BottomNavController navController) {
        instance.bottomNavController = navController;
    }

    /**
     * Stores the view-model factory used by the fragment.
     */
    public static void injectSession(MoreMenuFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
