/*
 * Static helper that gives a TempPasswordDialogFragment its view-model factory.
 */
package app.callbacks;

import injectors.MembersInjector;

import nz.co.dorrifen.one.ui.login.resetpassword.TempPasswordDialogFragment;

import viewmodel.ViewModelFactory;

public final class ResetPasswordFragmentInjector implements MembersInjector<TempPasswordDialogFragment> {

    /**
     * Writes the field directly, so the field must not be private, and any value, null included,
     * is stored as given.
     */
    public static void injectFactory(TempPasswordDialogFragment instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
