/*
 * Injects the fragment's members through the fragment component on its first attach. It does this
 * by casting that component to the generated injector interface and itself to
 * ManageDevicesFragment.
 */
package nz.co.dorrifen.one.ui.settings.managedevices;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.ui.base.BaseViewFragment;

/**
 * Hilt base of ManageDevicesFragment: injects it through the fragment component once, when first
 * attached.
 */
public abstract class Hilt_ManageDevicesFragment<T> extends BaseViewFragment<T> {
    /**
     * Stops a second injection when the same instance is attached again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((ManageDevicesFragment_GeneratedInjector) new FragmentComponentManager(this).generatedComponent())
                    .injectManageDevicesFragment((ManageDevicesFragment) this);
        }
    }
}
