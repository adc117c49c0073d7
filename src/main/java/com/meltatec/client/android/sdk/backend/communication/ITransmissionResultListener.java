/*
 * Transmission outcome callback: failure passes only the data string, while success also passes
 * the resulting Message.
 */
package com.meltatec.client.android.sdk.backend.communication;

import com.meltatec.client.android.sdk.backend.communication.messaging.Message;

@SuppressWarnings("WeakerAccess")
public interface ITransmissionResultListener {
    void onError(String data);
    void onSuccess(String data, Message message);
}
