package com.meltatec.client.android.sdk.collection.collectors.hardware

import android.annotation.SuppressLint
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.core.device.HardwareService
import kotlin.math.ceil
import kotlin.math.log
import kotlin.math.pow

internal class MemoryCollector(
    private val hardwareService: HardwareService,
) : BaseCollector<DeviceMemoryModel>() {

    override val collectorID = CollectorID.DeviceMemory

    override val friendlyName = "device_memory"

    override val configKey = ConfigKeys.enableMemoryFeature

    @SuppressLint("InlinedApi")
    override fun runCollection(): DeviceMemoryModel {

        // Stays 0.0 when getRAM returns a negative value.
        var actualMemory = 0.0
        val gigabyte = 1024.0.pow(3.0)
        hardwareService.getRAM().let {
            if (it >= 0) {
                // Round the RAM size up to the next power of two
                val powerOfTwoInBytes = 2.0.pow(ceil(log(it, 2.0)))
                // Example: 3,000,000,000 rounds up to 2^32 = 4,294,967,296, and dividing by 1024^3
                // gives 4.0. A reading of 0 gives a log of -Infinity and a result of 0.0.
                actualMemory = powerOfTwoInBytes / gigabyte
            }
        }
        return DeviceMemoryModel(actualMemory)
    }
}
