/*
 * Reads the hardware string from the injected BuildInfo and wraps it in a DeviceHardwareModel. The
 * ID, friendly name and config key link this collector to the DeviceHardware entries in commonsdk.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.hardware

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceHardwareCollector(
    private val buildInfo: BuildInfo
) : BaseCollector<DeviceHardwareModel>() {

    /**
     * Nothing is cached, so each call reads buildInfo.hardware again and returns a new model.
     */
    override fun runCollection() = DeviceHardwareModel(buildInfo.hardware)

    override val collectorID = CollectorID.DeviceHardware

    override val friendlyName = "device_hardware"

    override val configKey = ConfigKeys.enableDeviceHardwareFeature
}
