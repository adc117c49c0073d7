/*
 * Holds the OS version string and serializes it with buildStatic under the OS collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

/**
 * static collection item that describes the os
 */
internal class OSModel(val os: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorID.OS.id, os)
    }
}
