/*
 * Immutable static collection item holding one imsi string. toJSONArray passes the Imsi collector
 * id and that string, possibly null, to the inherited buildStatic helper.
 */
package com.meltatec.client.android.sdk.collection.collectors.imsi;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public final class ImsiModel extends StaticCollectionItem {

    private final String imsi;

    public ImsiModel(final String imsi) {
        super();
        this.imsi = imsi;
    }

    public final String getImsi() {
        return imsi;
    }

    @NotNull
    @Override
    public JSONArray toJSONArray() {
        return buildStatic(CollectorID.Imsi.getId(), imsi);
    }
}
