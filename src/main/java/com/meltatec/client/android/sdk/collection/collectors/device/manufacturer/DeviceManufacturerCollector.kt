/*
 * Reads the manufacturer string from the injected BuildInfo and wraps it in a
 * DeviceManufacturerModel. The ID, friendly name and config key link this collector to its
 * DeviceManufacturer entries in commonsdk.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.manufacturer

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceManufacturerCollector(
    private val buildInfo: BuildInfo
) : BaseCollector<DeviceManufacturerModel>() {

    /**
     * Nothing is cached, so each call reads buildInfo.manufacturer again and returns a new model.
     */
    override fun runCollection() = DeviceManufacturerModel(buildInfo.manufacturer)

    override val collectorID = CollectorID.DeviceManufacturer

    override val friendlyName = "device_manufacturer"

    override val configKey = ConfigKeys.enableDeviceManufacturerFeature
}
