/*
 * Collects the device product string from the injected BuildInfo wrapper into a
 * DeviceProductModel, and declares the DeviceProduct collector ID, the enableDeviceProductFeature
 * config key and a friendly name.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.product

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceProductCollector(private val buildInfo : BuildInfo): BaseCollector<DeviceProductModel>() {

    /**
     * Always builds a model here, so the nullable return type is never used.
     */
    override fun runCollection(): DeviceProductModel? =
            DeviceProductModel(buildInfo.product)

    override val collectorID: CollectorID = CollectorID.DeviceProduct

    override val configKey: ConfigKeys = ConfigKeys.enableDeviceProductFeature

    override val friendlyName: String = "device_product"
}
