package injection;

import nz.co.dorrifen.one.ui.login.screens.BaseFingerprintLoginFragment;

/**
 * The fragment component must implement this, because the fingerprint-aware login base casts to it.
 */
public interface BaseFingerprintComponent {
    void inject(BaseFingerprintLoginFragment fragment);
}
