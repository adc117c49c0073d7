/*
 * Static setters that put the view model factory and the deep-link handler into a
 * QuickAccessScreen2's injected fields; injectActionDispatcher fills the navigator field.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens;

import app.routing.DeepLinkHandler;

import di.MembersInjector;

import viewmodel.ViewModelFactory;

public final class QuickAccessScreenMembersInjector implements MembersInjector<QuickAccessScreen2> {
    public static void injectViewModelFactory(QuickAccessScreen2 quickAccessScreen, ViewModelFactory viewModelFactory) {
        quickAccessScreen.viewModelFactory = viewModelFactory;
    }

    public static void injectActionDispatcher(QuickAccessScreen2 quickAccessScreen,DeepLinkHandler deepLinkHandler) {
        quickAccessScreen.navigator = deepLinkHandler;
    }
}
