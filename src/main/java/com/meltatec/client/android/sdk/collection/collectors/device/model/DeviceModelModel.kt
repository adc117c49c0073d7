/*
 * Holds one device model string and serializes it with the inherited buildStatic helper, keyed by
 * the DeviceModel collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.model

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

class DeviceModelModel(
    val model: String
) : StaticCollectionItem() {

    override fun toJSONArray() =
        buildStatic(CollectorID.DeviceModel.id, model)
}
