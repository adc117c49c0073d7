/*
 * Declares a listener that is told when an enabled flag changes.
 */
package com.meltatec.android.commonsdk.backend;

public interface StateListener extends EventListener {
    void onEnabledChanged(boolean enabled);
}
