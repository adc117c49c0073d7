package app.callbacks;

import android.os.Bundle;

import broker.BrokerCallback;

/**
 * A screen that takes the results of the broker tasks it started, by task tag.
 */
public interface UiCallbackHolder {

    /**
     * The callback for the task, or null when this screen does not handle it.
     */
    BrokerCallback getUiCallback(String task, Bundle args);
}
