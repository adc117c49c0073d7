package injection;

import nz.co.dorrifen.one.ui.login.screens.PinLoginFragment;

/**
 * The fragment component must implement this, because the PIN login screen's base casts to it.
 */
public interface PinLoginFragmentComponent {
    void inject(PinLoginFragment fragment);
}
