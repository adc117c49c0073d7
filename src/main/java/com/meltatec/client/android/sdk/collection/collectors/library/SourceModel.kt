/*
 * Holds the source string and serializes it with buildStatic under the DeviceSource collector ID,
 * the same ID SourceCollector declares.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

/**
 * A static collection item that describes the source
 */
internal class SourceModel(val source: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorID.DeviceSource.id, source)
    }
}
