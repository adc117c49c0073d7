/*
 * Holds one manufacturer string and serializes it with the inherited buildStatic helper, keyed by
 * the DeviceManufacturer collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.manufacturer

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

class DeviceManufacturerModel(
    val manufacturer: String
) : StaticCollectionItem() {

    override fun toJSONArray() =
        buildStatic(CollectorID.DeviceManufacturer.id, manufacturer)
}
