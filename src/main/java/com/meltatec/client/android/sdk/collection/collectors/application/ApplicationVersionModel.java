/*
 * Immutable static collection item holding one application version string. toJSONArray passes the
 * ApplicationVersion collector id and that string to the inherited buildStatic helper, which
 * produces the serialized array.
 */
package com.meltatec.client.android.sdk.collection.collectors.application;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.json.JSONArray;

public final class ApplicationVersionModel extends StaticCollectionItem {

    private final String version;

    public ApplicationVersionModel(final String version) {
        super();
        this.version = version;
    }

    public final String getVersion() {
        return version;
    }

    @Override
    public JSONArray toJSONArray() {
        return buildStatic(CollectorID.ApplicationVersion.getId(), version);
    }
}
