/*
 * Holds one hardware string and serializes it with the inherited buildStatic helper, keyed by the
 * DeviceHardware collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.hardware

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

class DeviceHardwareModel(
    val hardware: String
) : StaticCollectionItem() {

    override fun toJSONArray() =
        buildStatic(CollectorID.DeviceHardware.id, hardware)
}
