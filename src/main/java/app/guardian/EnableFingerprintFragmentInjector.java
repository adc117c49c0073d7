/*
 * Injection contract whose single method supplies an EnableFingerprintFragment's dependencies.
 */
package app.guardian;

import nz.co.dorrifen.one.ui.login.EnableFingerprintFragment;

public interface EnableFingerprintFragmentInjector {
    void inject(EnableFingerprintFragment enableFingerprintFragment);
}
