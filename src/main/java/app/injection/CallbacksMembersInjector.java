/*
 * Static setters that each write one injected dependency straight into a field of a
 * CallbacksFragment. There is no null check, so any value passed, null included, is stored as is.
 */
package app.injection;

import android.content.SharedPreferences;

import app.navigation.BottomNavController;

import nz.co.dorrifen.one.AppState;

import viewmodel.ViewModelFactory;

public final class CallbacksMembersInjector implements lb.a_2<CallbacksFragment> {
    public static void injectAppConfig(CallbacksFragment instance, AppState appState) {
        instance.appState = appState;
    }

    /**
     * Assigns the bottom navigation controller, not an analytics object.
     */
    public static void injectAnalytics(CallbacksFragment instance, BottomNavController navController) {
        instance.bottomNavController = navController;
    }

    /**
     * Assigns the view-model factory field.
     */
    public static void injectSession(CallbacksFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPreferences(CallbacksFragment instance, SharedPreferences prefs) {
        instance.preferences = prefs;
    }
}
