/*
 * Base for long-press collectors fed from outside: a subclass passes each press to
 * onCollectedData, which builds a LongPressEventModel and adds it to the queue. The model is
 * stamped with the context ID, the current event ID and the time of queuing. Starting and stopping
 * only toggle isStarted around the onStart hook.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.longPressEvent

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.gestures.LongPressEventModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import logging.Log2

abstract class LongPressCollectorEx: ContinuousCollectorEx<LongPressEventModelEx>() {
    override val friendlyName: String
        get() {
            return "longPressEvents"
        }
    override val configKey: ConfigKeys
        get() {
            return ConfigKeys.isLongPressEvents
        }
    override val collectorID: CollectorID
        get() {
            return CollectorID.LongPressEvents
        }

    /**
     * Repeated starts are logged and then rejected with InvalidOperationException. The flag is set
     * only after onStart returns, so a failing onStart leaves the collector not started.
     */
    override fun start() {
        if (this.isStarted) {
            Log2.instance().error("Long Press events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Long Press events collector is already started. Aborting the start operation.")
        }

        onStart()
        isStarted = true
    }

    /**
     * Clearing the flag is all stop does; start can then run again.
     */
    override fun stop() {
        isStarted = false
    }

    /**
     * The x and y are queued exactly as given, with System.currentTimeMillis at queuing time as
     * the timestamp.
     */
    override fun onCollectedData(collectionItem: LongPressEventModelEx) {
        val currentEventId = this.currentEventId
        addToQueue(
            LongPressEventModel(
                contextIDCache.get(),
                currentEventId,
                System.currentTimeMillis(),
                collectionItem.x,
                collectionItem.y
            )
        )
    }
}
