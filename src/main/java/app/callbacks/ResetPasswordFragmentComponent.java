/*
 * Member-injection entry point for TempPasswordDialogFragment; no class shown here calls it.
 */
package app.callbacks;

import nz.co.dorrifen.one.ui.login.resetpassword.TempPasswordDialogFragment;

public interface ResetPasswordFragmentComponent {
    /**
     * Injects members into {@link TempPasswordDialogFragment}.
     */
    void injectFragment(TempPasswordDialogFragment temporaryPasswordDialogFragmentInjector);
}
