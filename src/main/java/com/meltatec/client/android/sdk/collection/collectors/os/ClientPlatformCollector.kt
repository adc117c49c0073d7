/*
 * Builds one platform label from the device manufacturer and model read through BuildInfo, then
 * wraps it in a ClientPlatformModel. The collector is enabled by the platform feature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

/**
 * A static collector for the client platform (device manufacturer and model)
 */
internal class ClientPlatformCollector(private val buildInfo: BuildInfo) : BaseCollector<ClientPlatformModel>() {
    override val collectorID = CollectorID.ClientPlatform

    override fun runCollection(): ClientPlatformModel {
        val manufacturer: String = buildInfo.manufacturer
        val model: String = buildInfo.model

        // The substring check is case-sensitive. Manufacturer "Google" with model "Google Pixel 7"
        // gives "Google Pixel 7". Manufacturer "samsung" with model "SM-G991B" gives "samsung
        // SM-G991B". An empty manufacturer is contained in any model, so the model alone is used.
        val platform: String = if (model.contains(manufacturer)) {
            model
        } else {
            "$manufacturer $model"
        }

        return ClientPlatformModel(platform)
    }

    override val friendlyName = "client_platform"

    override val configKey = ConfigKeys.enablePlatformFeature
}
