/*
 * Connects an externally supplied accessibility collector to the SDK: subclasses report
 * AccessibilityEventModelEx readings through onCollectedData, which stamps and queues them, while
 * start and stop manage the started flag.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.accessibilityEvents

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.accessibility.AccessibilityEventModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import logging.Log2

abstract class AccessibilityEventsCollectorEx : ContinuousCollectorEx<AccessibilityEventModelEx>() {
    override val collectorID: CollectorID
        get() = CollectorID.AccessibilityEvents
    override val configKey: ConfigKeys
        get() = ConfigKeys.isAccessibilityEvents
    override val friendlyName: String
        get() = "accessibilityEvents"
    override fun onCollectedData(collectionItem: AccessibilityEventModelEx) {
        val id =  currentEventId
        // Each queued model gets the cached context ID, the current event id and the wall-clock
        // time in milliseconds, alongside both flags.
        val eventModel = AccessibilityEventModel(contextIDCache.get(), id, System.currentTimeMillis(),collectionItem.isAccesibility,collectionItem.isTouchExploration)
        super.addToQueue(eventModel)
    }

    override fun start() {
        if (isStarted) {
            Log2.instance().error("Accessibility events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Accessibility events collector is already started. Aborting the start operation.")
        } else {
            // onStart runs before the flag is set, so if it throws, isStarted stays false and
            // start can be called again.
            this.onStart()
            isStarted = true
        }
    }

    override fun stop() {
        isStarted = false
    }
}
