/*
 * Turns application events reported by a subclass into ApplicationEventModel records queued for
 * publishing. A started flag from the ContinuousCollectorEx base guards the lifecycle: start fails
 * if the collector is already started, and stop only clears the flag. The three overridden
 * properties tie the collector to its config key, collector id and name.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.applicationEvents

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationEventModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import logging.Log2

/**
 * This is a collector for application events that are reported from within the app.
 * Each reported event is queued together with the current context id and event id.
 */
abstract class ApplicationEventsCollectorEx: ContinuousCollectorEx<ApplicationEventModelEx>() {

    override fun start() {
        if(isStarted){
            Log2.instance().info("Application events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Application events collector is already started. Aborting the start operation.")
        }
        // onStart runs before the flag is set, so if onStart throws, the collector stays stopped
        // and start can be tried again.
        onStart()
        isStarted = true
    }

    override fun stop() {
        isStarted = false
    }

    override fun onCollectedData(collectionItem: ApplicationEventModelEx) {
        val eventId = currentEventId
        // The timestamp is taken when the event is queued, not when the reporting code observed
        // it.
        addToQueue(ApplicationEventModel(contextIDCache.get(), eventId, System.currentTimeMillis(), collectionItem.applicationLocation))
    }

    override val configKey: ConfigKeys get() {
        return ConfigKeys.isApplicationEvents
    }

    override val collectorID: CollectorID get() {
        return CollectorID.ApplicationEvents
    }

    override val friendlyName: String get() {
        return "applicationEvents"
    }
}
