/*
 * Gives on-demand collectors a single hook: runCollection forwards to the subclass's collectItem
 * and returns its item unchanged, including null or a thrown JSONException.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors;

import com.meltatec.android.commonsdk.collection.collectors.BaseCollector;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.json.JSONException;

/**
 * Base for external on-demand collectors.
 * This marks the collector as external.
 * @see ContinuousCollectorEx
 */
public abstract class OnDemandCollectorEx extends BaseCollector<StaticCollectionItem> {

    @Override
    public boolean getIExternalCollector() {
        return true;
    }

    @Override
    public StaticCollectionItem runCollection() throws JSONException {
        return collectItem();
    }

    /**
     * Subclasses may narrow the return type and drop the throws clause, as
     * BatteryStatusCollectorEx does.
     */
    public abstract StaticCollectionItem collectItem() throws JSONException;
}
