/*
 * Turns the source string given at construction into a SourceModel on each runCollection call. The
 * collector is enabled by the source feature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector

/**
 * A static collector for source
 */
internal class SourceCollector(val source: String) : BaseCollector<SourceModel>() {
    /**
     * SourceModel serializes under this same DeviceSource ID.
     */
    override val collectorID = CollectorID.DeviceSource

    override fun runCollection(): SourceModel {
        return SourceModel(source)
    }

    override val friendlyName = "device_source"

    override val configKey = ConfigKeys.enableSourceFeature
}
