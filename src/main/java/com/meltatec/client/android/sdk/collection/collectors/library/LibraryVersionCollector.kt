/*
 * Wraps the version string given at construction into a LibraryVersionModel on each runCollection
 * call. No lookup happens during collection, so one collector instance always reports the same
 * value.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector

/**
 * A static collector for library version
 */
internal class LibraryVersionCollector(private val versionName: String) : BaseCollector<LibraryVersionModel>() {
    override val collectorID = CollectorID.LibraryVersion

    /**
     * Builds a new model on every call rather than caching one.
     */
    override fun runCollection(): LibraryVersionModel {
        return LibraryVersionModel(versionName)
    }

    override val friendlyName = "version_client"

    override val configKey = ConfigKeys.enableVersionFeature
}
