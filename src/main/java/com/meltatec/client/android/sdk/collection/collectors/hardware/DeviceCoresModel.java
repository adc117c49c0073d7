/*
 * Immutable static collection item holding a core count as an int. toJSONArray passes the
 * DeviceCores collector id and that count to the inherited buildStatic helper.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.json.JSONArray;

public final class DeviceCoresModel extends StaticCollectionItem {

    private final int deviceCores;

    public DeviceCoresModel(final int deviceCores) {
        super();
        this.deviceCores = deviceCores;
    }

    public final int getDeviceCores() {
        return deviceCores;
    }

    @Override
    public JSONArray toJSONArray() {
        return buildStatic(CollectorID.DeviceCores.getId(), deviceCores);
    }
}
