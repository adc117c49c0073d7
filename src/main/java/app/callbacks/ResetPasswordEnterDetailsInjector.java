/*
 * Static helpers that each set one dependency on the enter-details fragment by writing its field
 * directly.
 */
package app.callbacks;

import analytics.AnalyticsTracker;

import injectors.MembersInjector;

import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsFragment;

import viewmodel.ViewModelFactory;

public final class ResetPasswordEnterDetailsInjector implements MembersInjector<ResetPasswordEnterDetailsFragment> {

    /**
     * Stores the given AnalyticsTracker in the fragment's tracker field, replacing any earlier
     * value.
     */
    public static void injectPresenter(ResetPasswordEnterDetailsFragment instance,
            AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }

    /**
     * Stores the factory in viewModelFactory; as with the tracker, a null argument is stored
     * unchecked.
     */
    public static void injectFactory(ResetPasswordEnterDetailsFragment instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
