package injection;

import nz.co.dorrifen.one.ui.login.screens.LoginFragmentBase;

/**
 * The fragment component must implement this, because the login screens' base casts to it.
 */
public interface LoginFragmentBaseComponent {
    void inject(LoginFragmentBase fragment);
}
