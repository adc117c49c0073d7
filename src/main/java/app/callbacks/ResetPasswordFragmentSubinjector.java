/*
 * Static helper that gives a TempPasswordLoadingFragment its view-model factory.
 */
package app.callbacks;

import injectors.MembersInjector;

import nz.co.dorrifen.one.ui.login.resetpassword.TempPasswordLoadingFragment;

import viewmodel.ViewModelFactory;

public final class ResetPasswordFragmentSubinjector implements MembersInjector<TempPasswordLoadingFragment> {

    /**
     * Plain assignment to viewModelFactory; the argument is stored without any null check and
     * overwrites any earlier value.
     */
    public static void injectFactory(TempPasswordLoadingFragment instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
