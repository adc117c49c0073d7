/*
 * Injection method that the temporary-password base class invokes on its cast component.
 */
package app.callbacks;

import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordFragment;

public interface ResetPasswordTempPasswordComponent {
    void injectTempPasswordFragment(ResetPasswordTempPasswordFragment loginViewControllerInjector);
}
