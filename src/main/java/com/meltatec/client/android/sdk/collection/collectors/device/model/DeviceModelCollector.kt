/*
 * Reads the model string from the injected BuildInfo and wraps it in a DeviceModelModel. The ID,
 * friendly name and config key link this collector to the DeviceModel entries in commonsdk.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.model

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceModelCollector(
    private val buildInfo: BuildInfo
) : BaseCollector<DeviceModelModel>() {

    /**
     * Nothing is cached, so each call reads buildInfo.model again and returns a new model.
     */
    override fun runCollection() = DeviceModelModel(buildInfo.model)

    override val collectorID = CollectorID.DeviceModel

    override val friendlyName = "device_model"

    override val configKey = ConfigKeys.enableDeviceModelFeature
}
