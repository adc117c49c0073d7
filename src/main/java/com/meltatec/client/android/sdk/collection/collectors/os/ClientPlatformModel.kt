package com.meltatec.client.android.sdk.collection.collectors.os

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

/**
 * a static collection item that describes the model number / client platform
 */
internal class ClientPlatformModel(val platform: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        // Keyed by the ClientPlatform ID; the string is stored as given, with no trimming or case
        // change.
        return buildStatic(CollectorID.ClientPlatform.id, platform)
    }
}
