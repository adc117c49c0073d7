/*
 * Contract for objects that register and unregister call-info handlers and report call states.
 * DefaultImpls supplies a shared body for callStateChanged: it maps a raw integer state to a
 * CallState and forwards the result to reportCallState on the given listener.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo;

import logging.Log2;

import org.jetbrains.annotations.NotNull;

public interface ITelephonyListener {

    void register(@NotNull final ICallInfoEventHandler handler);
    void unregister(@NotNull final ICallInfoEventHandler handler);
    void reportCallState(@NotNull final CallState state);
    void callStateChanged(final int state);

    @SuppressWarnings("UnusedDeclaration")
    final class DefaultImpls {
        public static void callStateChanged(@NotNull final ITelephonyListener telephonyListener, final int state) {
            @NotNull CallState callState;

            // Only 0, 1 and 2 are mapped; for example, 2 becomes IN_CALL. Any other value is
            // logged as a warning and returns early, so reportCallState is not called.
            switch (state) {
                case 0:
                    callState = CallState.IDLE;
                    break;
                case 1:
                    callState = CallState.RINGING;
                    break;
                case 2:
                    callState = CallState.IN_CALL;
                    break;
                default:
                    Log2.instance().warning("Received an unknown call state: " + state);
                    return;
            }

            telephonyListener.reportCallState(callState);
        }
    }
}
