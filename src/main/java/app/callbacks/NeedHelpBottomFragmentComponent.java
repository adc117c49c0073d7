/*
 * Injection entry point that HiltNeedHelpBottomSheet reaches by casting its generated component to
 * this type.
 */
package app.callbacks;

import nz.co.dorrifen.one.ui.login.resetpassword.NeedHelpBottomFragment;

public interface NeedHelpBottomFragmentComponent {
    /**
     * Injects members into {@link NeedHelpBottomFragment}.
     */
    void injectNeedHelpFragment(NeedHelpBottomFragment needHelpBottomSheetFragmentInjector);
}
