package injection;

import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment;

/**
 * The fragment component must implement this, because the password login screen's base casts to it.
 */
public interface FullLoginFragmentComponent {
    void inject(FullLoginFragment fragment);
}
