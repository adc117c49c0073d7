/*
 * Generic sender contract that may fail with IOException or JSONException.
 */
package com.meltatec.client.android.sdk.backend.communication;

import java.io.IOException;

import org.json.JSONException;

public interface IDataSender<T> {

    void sendData(T data) throws IOException, JSONException;
}
