/*
 * Member-injection entry point for TempPasswordLoadingFragment; no class shown here calls it.
 */
package app.callbacks;

import nz.co.dorrifen.one.ui.login.resetpassword.TempPasswordLoadingFragment;

public interface ResetPasswordFragmentSubcomponent {
    /**
     * Injects members into {@link TempPasswordLoadingFragment}.
     */
    void injectFragment(TempPasswordLoadingFragment temporaryPasswordLoadingFragment);
}
