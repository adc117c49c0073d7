/*
 * Injection method that the enter-details base class calls on its cast component.
 */
package app.callbacks;

import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsFragment;

public interface ResetPasswordEnterDetailsComponent {
    void injectEnterDetailsFragment(ResetPasswordEnterDetailsFragment resetPasswordLogicInjector);
}
