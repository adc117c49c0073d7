/*
 * Members injector for EnableFingerprintFragment; its static helper assigns the given view model
 * directly to the fragment's viewModel field, replacing any previous value.
 */
package app.guardian;

import app.injection.InstanceInjector;
import nz.co.dorrifen.one.ui.login.EnableFingerprintFragment;
import nz.co.dorrifen.one.ui.login.EnableFingerprintViewModel;

public final class EnableFingerprintFragmentMembersInjector implements InstanceInjector<EnableFingerprintFragment> {
    public static void injectViewModel(EnableFingerprintFragment instance, EnableFingerprintViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
