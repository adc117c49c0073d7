/*
 * Immutable static collection item holding one boolean emulator flag. toJSONArray passes the
 * Emulator collector id and that boolean to the inherited buildStatic helper, which builds the
 * serialized array.
 */
package com.meltatec.client.android.sdk.collection.collectors.emulator;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.json.JSONArray;

@SuppressWarnings("UnusedDeclaration")
public final class EmulatorModel extends StaticCollectionItem {

    private final boolean isEmulator;

    public EmulatorModel(final boolean isEmulator) {
        super();
        this.isEmulator = isEmulator;
    }

    public final boolean isEmulator() {
        return isEmulator;
    }

    @Override
    public JSONArray toJSONArray() {
        return buildStatic(CollectorID.Emulator.getId(), isEmulator);
    }
}
