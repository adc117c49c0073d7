/*
 * Immutable static collection item holding a memory figure as a double. toJSONArray passes the
 * DeviceMemory collector id and that value to the inherited buildStatic helper, which produces the
 * non-null serialized array.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public final class DeviceMemoryModel extends StaticCollectionItem {

    private final double deviceMemory;

    public DeviceMemoryModel(final double deviceMemory) {
        super();
        this.deviceMemory = deviceMemory;
    }

    public final double getDeviceMemory() {
        return deviceMemory;
    }

    @NotNull
    @Override
    public JSONArray toJSONArray() {
        return buildStatic(CollectorID.DeviceMemory.getId(), deviceMemory);
    }
}
