/*
 * Static helpers that set the temporary-password fragment's two dependencies by direct field
 * writes.
 */
package app.callbacks;

import injectors.MembersInjector;

import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordFragment;

import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2;

import viewmodel.ViewModelFactory;

public final class ResetPasswordTempPasswordInjector implements MembersInjector<ResetPasswordTempPasswordFragment> {

    /**
     * Assigns the MeltaTecInteractor2 to meltaTecInteractor; no check is made for null or for an
     * earlier value.
     */
    public static void injectPresenter(ResetPasswordTempPasswordFragment instance,
            MeltaTecInteractor2 meltaTecInteractor) {
        instance.meltaTecInteractor = meltaTecInteractor;
    }

    /**
     * Sets viewModelFactory the same way, so callers must supply both values for the fragment to
     * have each dependency.
     */
    public static void injectFactory(ResetPasswordTempPasswordFragment instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
