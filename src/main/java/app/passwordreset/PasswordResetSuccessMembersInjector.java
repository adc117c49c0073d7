/*
 * Injects the only dependency this screen takes: the view-model factory is written straight into
 * the fragment's field, without checks.
 */
package app.passwordreset;

import nz.co.dorrifen.one.ui.login.passwordresetsuccess.PasswordResetSuccessFragment;

import viewmodel.ViewModelFactory;

public final class PasswordResetSuccessMembersInjector implements lb.a_2<PasswordResetSuccessFragment> {
    public static void injectSession(PasswordResetSuccessFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
