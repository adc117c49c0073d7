package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.batteryStatus

import com.meltatec.client.android.sdk.collection.collectors.hardware.PowerSource

/**
 * Models battery status at a time to be published.
 */
data class BatteryStatusModelEx(val chargeLevel: Float,
                                val isCharging: Boolean,
                                val powerSource: PowerSource)
