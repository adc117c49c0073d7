package app.hilt;

import nz.co.dorrifen.one.ui.login.push_notification.WelcomeScreenBottomFragment;

/**
 * inject() in BaseHiltBottomSheetFragment casts the generated component to this type.
 */
public interface WelcomeScreenBottomFragmentComponent {
    void injectWelcomeScreenBottomFragment(WelcomeScreenBottomFragment welcomeScreenBottomFragment);
}
