/*
 * Base for fling collectors fed from outside: a subclass passes each gesture to onCollectedData,
 * which turns it into a FlingEventModel and queues it. The queued model carries the context ID,
 * the current event ID and a timestamp. The start and stop methods only toggle isStarted around
 * the subclass's onStart hook.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.flingEvent

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.gestures.FlingEventModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import logging.Log2

abstract class FlingEventCollectorEx : ContinuousCollectorEx<FlingEventModelEx>() {
    override val friendlyName: String
        get() {
            return "flingEvents"
        }
    override val configKey: ConfigKeys
        get() {
            return ConfigKeys.isFlingEvents
        }
    override val collectorID: CollectorID
        get() {
            return CollectorID.FlingEvents
        }

    /**
     * A second start without a stop in between is logged and rejected. onStart runs before the
     * flag is set, so if onStart throws, isStarted stays false and start can be called again.
     */
    override fun start() {
        if (isStarted) {
            Log2.instance().error("Fling events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Fling events collector is already started. Aborting the start operation.")
        }

        onStart()
        isStarted = true
    }

    /**
     * Only clears the flag, which lets a later start pass its guard.
     */
    override fun stop() {
        isStarted = false
    }

    /**
     * The timestamp is taken when the item is queued, not from the gesture itself. Start
     * coordinates and velocities are copied unchanged.
     */
    override fun onCollectedData(collectionItem: FlingEventModelEx) {
        val currentEventId = this.currentEventId
        addToQueue(
            FlingEventModel(
                contextIDCache.get(),
                currentEventId,
                System.currentTimeMillis(),
                collectionItem.startX,
                collectionItem.startY,
                collectionItem.velocityX,
                collectionItem.velocityY
            )
        )
    }
}
