/*
 * Turns tap positions supplied from outside into queued tap records for a continuous collector. A
 * subclass implements onStart and passes TapEventModelEx items to onCollectedData. That method
 * runs the point through the coordinates masking service, then enqueues a TapEventModel with the
 * cached context ID, the current event ID and the wall-clock time. The inherited isStarted flag
 * guards start.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.tapEvent

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.gestures.TapEventModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import points.MaskedPoint
import locator.SdkServiceLocator
import logging.Log2

abstract class TapEventCollectorEx : ContinuousCollectorEx<TapEventModelEx>() {

    override val configKey = ConfigKeys.isTapEvents
    override val collectorID = CollectorID.TapEvents
    override val friendlyName = "tapEvents"

    override fun start() {
        // Calling start again while isStarted is true is logged and rejected with
        // InvalidOperationException, and onStart is not run a second time.
        if (isStarted) {
            val errorMessage = "Tap events collector is already started. Aborting the start operation."
            Log2.instance().error(errorMessage)
            throw InvalidOperationException(errorMessage)
        }
        // isStarted is set only after onStart returns, so if onStart throws, the collector stays
        // stopped and start can be tried again.
        onStart()
        isStarted = true
    }

    override fun stop() {
        isStarted = false
    }

    override fun onCollectedData(collectionItem: TapEventModelEx) {
        val maskingService = SdkServiceLocator.getInstance().provideCoordinatesMaskingService()

        val eventNumber = this.currentEventId

        // The float coordinates are masked as given; only the masked x and y reach the queued
        // record.
        val maskedPoint = maskingService.maskPoint(MaskedPoint(collectionItem.x, collectionItem.y))

        addToQueue(
                TapEventModel(
                        contextIDCache.get(),
                        eventNumber,
                        System.currentTimeMillis(),
                        maskedPoint.x,
                        maskedPoint.y
                )
        )
    }
}
