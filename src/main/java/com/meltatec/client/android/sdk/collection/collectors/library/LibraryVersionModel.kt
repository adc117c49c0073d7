/*
 * Holds a library version string and turns it into JSON through the inherited buildStatic helper,
 * under the LibraryVersion collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

/**
 * A static collection item that describes the library version
 */
internal class LibraryVersionModel(val libraryVersion: String) : StaticCollectionItem() {
    /**
     * This matches the ID used in toJSONArray, but serialization reads the enum directly rather
     * than this field.
     */
    val collectorID = CollectorID.LibraryVersion

    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorID.LibraryVersion.id, libraryVersion)
    }
}
