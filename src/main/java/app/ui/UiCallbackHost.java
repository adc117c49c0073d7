package app.ui;

import app.callbacks.UiCallbackHolder;

/**
 * The activity that hands task results to the screens registered with it, the latest first.
 */
public interface UiCallbackHost {

    void registerUiCallbackHolder(UiCallbackHolder holder);

    void unregisterUiCallbackHolder(UiCallbackHolder holder);
}
