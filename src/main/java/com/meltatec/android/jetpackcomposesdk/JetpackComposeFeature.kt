/*
 * Hooks Jetpack Compose collection into the feature host. It declares no dependencies on other
 * features and reports commonVersion as a fixed "3.3". When the host calls onCreateModule, the
 * host's configuration, queue, collector service, focus manager, context cache and callback go to
 * a new SystemBootstrapper, together with the shared EventBusWrapper object. Building that
 * bootstrapper registers the Compose collectors.
 */
package com.meltatec.android.jetpackcomposesdk

import android.app.Activity
import android.app.Application
import b8.Feature
import c8.CollectorService
import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import focus.FocusManager
import configuration.ConfigurationRepository
import l8.ContextIdCache
import logging.Log2

class JetpackComposeFeature : Feature {
    private var systemBootstrapper: SystemBootstrapper? = null

    override fun dependencies(): List<Class<out Feature>> {
        Log2.instance().info("JetpackComposeFeature get dependencies")
        return emptyList()
    }

    override val commonVersion: String
        get() = "3.3"

    override fun onCreateModule(
        application: Application,
        activity: Activity?,
        configuration: ConfigurationRepository,
        dataQueueService: DataQueueService,
        collectorService: CollectorService,
        focusManager: FocusManager,
        contextIDCache: ContextIdCache,
        callback: (String, BackendModel) -> Unit
    ) {
            // Each call replaces any earlier bootstrapper, and the field keeps only the latest one
            // referenced.
            systemBootstrapper =
                SystemBootstrapper(
                    application,
                    activity,
                    configuration,
                    dataQueueService,
                    collectorService,
                    callback,
                    EventBusWrapper,
                    focusManager,
                    contextIDCache
                )


    }
}
