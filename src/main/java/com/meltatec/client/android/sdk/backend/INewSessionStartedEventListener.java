/*
 * Callback contract that receives the identifier of a newly started session as a string.
 */
package com.meltatec.client.android.sdk.backend;

import com.meltatec.android.commonsdk.backend.EventListener;

@SuppressWarnings("UnusedDeclaration")
public interface INewSessionStartedEventListener extends EventListener {
    void onNewSessionStarted(String sessionId);
}
