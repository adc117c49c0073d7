/*
 * Declares an interface for objects that accept registered event listeners.
 */
package com.meltatec.android.commonsdk.backend;

public interface EventSource {
    void addEventListener(EventListener listener);
}
