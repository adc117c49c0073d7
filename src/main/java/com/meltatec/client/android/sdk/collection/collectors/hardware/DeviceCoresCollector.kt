/*
 * Wraps the value of hardwareService.numberOfCores() in a DeviceCoresModel, reported under the
 * DeviceCores collector id and gated by the enableCoresFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.core.device.HardwareService

internal class DeviceCoresCollector(private val hardwareService: HardwareService) : BaseCollector<DeviceCoresModel>() {

    override val collectorID = CollectorID.DeviceCores

    override val friendlyName = "cores"

    override val configKey = ConfigKeys.enableCoresFeature

    /**
     * Queries the service again on each run; no value is kept between runs.
     */
    override fun runCollection(): DeviceCoresModel =
        DeviceCoresModel(
            hardwareService.numberOfCores()
        )
}
