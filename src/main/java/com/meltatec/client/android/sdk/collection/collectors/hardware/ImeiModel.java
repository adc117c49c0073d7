/*
 * Immutable static collection item holding one imei string. toJSONArray passes the Imei collector
 * id and that string, possibly null, to the inherited buildStatic helper.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public final class ImeiModel extends StaticCollectionItem {

    private final String imei;

    public ImeiModel(final String imei) {
        super();
        this.imei = imei;
    }

    public final String getImei() {
        return imei;
    }

    @NotNull
    @Override
    public JSONArray toJSONArray() {
        return buildStatic(CollectorID.Imei.getId(), imei);
    }
}
