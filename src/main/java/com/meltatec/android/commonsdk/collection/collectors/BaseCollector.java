package com.meltatec.android.commonsdk.collection.collectors;

import android.content.pm.PackageManager;

import com.meltatec.android.commonsdk.backend.BackendModel;
import com.meltatec.client.android.sdk.core.exceptions.OperationFailedException;

import java.net.SocketException;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

import logging.Log2;

import org.json.JSONException;

/**
 * An <code>abstract</code> collector whose <code>collect</code> returns the model produced by <code>runCollection</code>, or <code>null</code> when there is no model or an error occurs. Classes extending this class should implement <code>runCollection</code>.
 * @param <TModel> the type of the collected model
 */
public abstract class BaseCollector<TModel extends BackendModel> extends Collector {

    /**
     * May return null for no model; checked exceptions here are caught by collect.
     */
    public abstract TModel runCollection() throws PackageManager.NameNotFoundException, OperationFailedException, SocketException, JSONException;

    /**
     * Starts the collection process by calling <code>runCollection</code>.
     *
     * @return A single-element list with the collected model, or <code>null</code> if there is no model or an error occurred.
     */
    @Override
    public Collection<BackendModel> collect() {
        Log2.instance().debug("collecting " + getFriendlyName());
        try {
            TModel result = runCollection();
            // A non-null result becomes a one-element list; no model gives null, not an empty
            // list.
            return (result != null) ? CollectionsKt.<BackendModel>listOf(result) : null;
        } catch (Throwable e) {
            Log2.instance().error("An error has occurred while collecting the " + getFriendlyName() + " collector", e);
            return null;
        }
    }
}
