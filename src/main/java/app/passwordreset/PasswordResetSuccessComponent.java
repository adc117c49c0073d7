/*
 * The component type that HiltPasswordResetSuccessBase casts to so it can inject the fragment.
 */
package app.passwordreset;

import nz.co.dorrifen.one.ui.login.passwordresetsuccess.PasswordResetSuccessFragment;

public interface PasswordResetSuccessComponent {
    void injectPasswordResetSuccessFragment(PasswordResetSuccessFragment passwordResetSuccessFragment);
}
