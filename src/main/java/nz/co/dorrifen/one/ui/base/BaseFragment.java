/*
 * Gives fragments helpers that drive the host activity's loading bar, and registers fragments that
 * implement UiCallbackHolder with the host while they are started. Each loading helper casts
 * getActivity() to MasterActivity and does nothing when detached (null activity); a host of
 * another type throws ClassCastException.
 */
package nz.co.dorrifen.one.ui.base;

import app.callbacks.UiCallbackHolder;

import app.ui.UiCallbackHost;

import nz.co.dorrifen.one.model.LoginState;
import nz.co.dorrifen.one.ui.MasterActivity;

/**
 * Sub-classes Fragment and forwards loading indicator requests to the {@link MasterActivity}.
 *
 */
abstract public class BaseFragment<Callbacks> extends com.welveza.android.fragment.BaseFragment<Callbacks> {

    public void showLoading() {
        showLoading(false);
    }

    /**
     * The overloads chain down, so showLoading() means no delay flag and a delay of 0.
     */
    public void showLoading(boolean shouldDelay) {
        showLoading(shouldDelay, 0);
    }

    public void showLoading(boolean shouldDelay, int delay) {
        MasterActivity activity = (MasterActivity) getActivity();
        if (activity != null) activity.showLoadingBar(shouldDelay, delay);
    }

    public void hideLoading() {
        MasterActivity activity = (MasterActivity) getActivity();
        if (activity != null) activity.hideLoadingBar();
    }

    public void updateLoadingProcessText(LoginState state) {
        MasterActivity activity = (MasterActivity) getActivity();
        if (activity != null) activity.updateLoadingBarState(state);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is matched by unregistration in onStop; the host must implement
        // UiCallbackHost or the cast throws.
        if (this instanceof UiCallbackHolder) {
            ((UiCallbackHost) getActivity()).registerUiCallbackHolder((UiCallbackHolder) this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this instanceof UiCallbackHolder) {
            ((UiCallbackHost) getActivity()).unregisterUiCallbackHolder((UiCallbackHolder) this);
        }
    }
}
