/*
 * Holds one integer time zone offset, fixed at construction, and serializes it through the
 * inherited buildStatic helper tagged with the Timezone collector id.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.timezone;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.json.JSONArray;

public final class TimeZoneModel extends StaticCollectionItem {
    private final int timezoneOffset;

    public TimeZoneModel(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public final int getTimezoneOffset() {
        return this.timezoneOffset;
    }

    @Override
    public JSONArray toJSONArray() {
        // The stored offset is passed through unchanged.
        return buildStatic(CollectorID.Timezone.getId(), this.timezoneOffset);
    }
}
