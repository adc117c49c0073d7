/*
 * Records long-press gestures as queued models while this collector is registered as the emitter's
 * listener. start registers it and marks it started, and a second start throws instead. stop
 * unregisters it and clears the flag without checking state. Each callback queues the current
 * event id, a timestamp from utils, the cached context id and the press coordinates.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.AbstractCollector
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import logging.Log2
import utils.SdkUtils

class LongPressEventCollector(
    private val utils: SdkUtils,
    private val longPressEventEmitter: ILongPressEventEmitter
) : AbstractCollector<LongPressEventModel>(),
    ILongPressEventListener {

    override val collectorID: CollectorID
        get() = CollectorID.LongPressEvents

    override val configKey: ConfigKeys
        get() = ConfigKeys.isLongPressEvents

    override val friendlyName: String
        get() = "longPressEvents"

    /**
     * Any failure while building or queuing the model is logged and swallowed, so the emitter's
     * callback never receives an exception.
     */
    override fun onLongPress(event: MotionEvent) {
        try {
            val eventId = currentEventId
            val timeStamp = utils.currentTimeMillis()

            addToQueue(
                LongPressEventModel(
                    contextIDCache.get(),
                    eventId,
                    timeStamp,
                    event.rawX,
                    event.rawY
                )
            )
        } catch (ex: Throwable) {
            Log2.instance().error("error collecting long press event", ex)
        }
    }

    override fun start() {
        if (isStarted) {
            Log2.instance().warning("Long Press events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Long Press events collector is already started. Aborting the start operation.")
        }
        // The listener is registered before isStarted is set, so if setEventListener throws, the
        // collector stays unstarted and start can be retried.
        longPressEventEmitter.setEventListener(this)
        isStarted = true
    }

    override fun stop() {
        longPressEventEmitter.removeEventListener(this)
        isStarted = false
    }
}
