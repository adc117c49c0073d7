/*
 * Base for pinch collectors fed from outside: a subclass passes each pinch to onCollectedData.
 * There the x and y go through the coordinates masking service, and a PinchEventModel carrying the
 * masked point is queued. The model is also stamped with the context ID, the current event ID and
 * the time of queuing. The start and stop methods toggle isStarted around onStart.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.pinchEvent

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.gestures.PinchEventModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import points.MaskedPoint
import locator.SdkServiceLocator
import logging.Log2

abstract class PinchEventCollectorEx : ContinuousCollectorEx<PinchEventModelEx>() {
    override val friendlyName: String
        get(){
            return "pinchEvents"
        }
    override val configKey: ConfigKeys
        get(){
            return ConfigKeys.isPinchEvents
        }
    override val collectorID: CollectorID
        get(){
            return CollectorID.PinchEvents
        }
    /**
     * Throws after logging if already started; isStarted becomes true only after onStart returns
     * without throwing.
     */
    override fun start() {
        if (this.isStarted) {
            Log2.instance().error("Pinch events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Pinch events collector is already started. Aborting the start operation.")
        }

        onStart()
        isStarted = true
    }

    /**
     * Only resets the flag so that start may be called again.
     */
    override fun stop() {
        isStarted = false
    }


    /**
     * The masking service is fetched from the service locator on every event rather than kept by
     * the collector.
     */
    override fun onCollectedData(collectionItem: PinchEventModelEx) {
        // Mask the pinch coordinates before queuing the event
        val maskedPointGenerator = SdkServiceLocator.getInstance().provideCoordinatesMaskingService()
        val currentEventId = this.currentEventId

        // A new MaskedPoint is built from the raw x and y; only the x and y of the returned point
        // reach the queue.
        val maskedPoint = maskedPointGenerator.maskPoint(
            MaskedPoint(collectionItem.x, collectionItem.y)
        )

        // Scale is queued as given; only the coordinates were masked.
        addToQueue(
            PinchEventModel(
                contextIDCache.get(),
                currentEventId,
                System.currentTimeMillis(),
                maskedPoint.x,
                maskedPoint.y,
                collectionItem.scale
            )
        )
    }
}
