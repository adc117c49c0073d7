/*
 * Builds a DataWupMessage from a message type, a sub-type and a collection of DataItem values,
 * attaching the listener that later receives the transmission result. Building may fail with
 * IOException or JSONException, which are passed on to the caller.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging.dataWupMessageFactory;

import com.meltatec.client.android.sdk.backend.DataItem;
import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;
import com.meltatec.client.android.sdk.backend.communication.messaging.wupMessages.DataWupMessage;

import java.io.IOException;
import java.util.Collection;

import org.json.JSONException;

public interface IDataWupMessageFactory {
    DataWupMessage create(final DataWupMessageType messageType,
                          final IDataWupMessageSubType messageSubType,
                          final ITransmissionResultListener listener,
                          final Collection<DataItem> dataItems) throws IOException, JSONException;
}
