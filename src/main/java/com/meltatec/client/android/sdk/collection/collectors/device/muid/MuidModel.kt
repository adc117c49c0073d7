/*
 * Holds one muid string and serializes it with the inherited buildStatic helper, keyed by the MUID
 * collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.muid

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

class MuidModel(
    val muid: String
) : StaticCollectionItem() {

    override fun toJSONArray() =
        buildStatic(CollectorID.MUID.id, muid)
}
