/*
 * Holds one Android ID string and serializes it as a static item tagged with the AndroidID
 * collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.androidID

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class AndroidIDModel(val androidID: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorID.AndroidID.id, androidID)
    }
}
