/*
 * Reads the fingerprint string from the injected BuildInfo and wraps it in a
 * DeviceFingerprintModel. The ID, friendly name and config key link this collector to its
 * DeviceFingerprint entries in the shared commonsdk tables.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.fingerprint

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceFingerprintCollector(
    private val buildInfo: BuildInfo
) : BaseCollector<DeviceFingerprintModel>() {

    /**
     * Nothing is cached, so each call reads buildInfo.fingerprint again and returns a new model.
     */
    override fun runCollection() = DeviceFingerprintModel(buildInfo.fingerprint)

    override val collectorID = CollectorID.DeviceFingerprint

    override val friendlyName = "device_fingerprint"

    override val configKey = ConfigKeys.enableDeviceFingerprintFeature
}
