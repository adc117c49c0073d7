/*
 * Reads the OS version string from BuildInfo and wraps it in an OSModel, reported under the OS
 * collector ID. The collector is enabled by the OS version feature key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

/**
 * A static collector for the android version (or os)
 */
internal class OSCollector(private val buildInfo: BuildInfo) : BaseCollector<OSModel>() {
    override val collectorID = CollectorID.OS

    override fun runCollection(): OSModel {
        // BuildInfo is read on every call, not once at construction.
        return OSModel(buildInfo.version)
    }

    override val friendlyName = "os"

    override val configKey = ConfigKeys.enableOSVersionFeature
}
