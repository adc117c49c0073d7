/*
 * Turns touch samples supplied from outside into queued TouchEventModel records. start and stop
 * use the same isStarted guard as the other continuous collectors. onCollectedData truncates the
 * float coordinates to ints and runs them through the coordinates masking service. It rounds size
 * to the configured touchSizePrecision and copies every other sample field unchanged. The record
 * also carries the cached context ID, the current event ID and the wall-clock time.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.touchEvents

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import touchevents.IntPoint
import touchevents.TouchEventModel
import locator.SdkServiceLocator
import logging.Log2

abstract class TouchEventsCollectorEx : ContinuousCollectorEx<TouchEventModelEx>() {

    override val configKey = ConfigKeys.isTouchEvents
    override val collectorID = CollectorID.TouchEvents
    override val friendlyName = "touchEvents"

    override fun start() {
        // A repeated start is logged and throws before onStart, so the running collector is left
        // as it was.
        if (isStarted) {
            val errorMessage = "Touch events collector is already started. Aborting the start operation."
            Log2.instance().error(errorMessage)
            throw InvalidOperationException(errorMessage)
        }
        onStart()
        isStarted = true
    }

    override fun stop() {
        isStarted = false
    }

    override fun onCollectedData(collectionItem: TouchEventModelEx) {
        val sdkUtils = SdkServiceLocator.getInstance().provideUtils()
        val configurationRepository = SdkServiceLocator.getInstance().provideConfigurationRepository()
        val maskingService = SdkServiceLocator.getInstance().provideCoordinatesMaskingService()

        val eventNumber = this.currentEventId

        // toInt truncates toward zero, so x = 12.9 becomes 12 and x = -0.5 becomes 0 before
        // masking.
        val maskedPoint = maskingService.maskPoint(IntPoint(collectionItem.x.toInt(), collectionItem.y.toInt()))

        // The precision is read from the configuration repository on every event rather than held
        // in a field.
        val touchSizePrecision = configurationRepository.getInt("touchSizePrecision")

        // Only size is rounded; touchSizeMajor, touchSizeMinor and touchPressure are passed
        // through at full precision.
        val roundedSize = sdkUtils.roundToPrecision(collectionItem.size, touchSizePrecision)

        addToQueue(
                TouchEventModel(
                        contextIDCache.get(),
                        eventNumber,
                        System.currentTimeMillis(),
                        collectionItem.recognitionState,
                        collectionItem.hash,
                        maskedPoint.x,
                        maskedPoint.y,
                        collectionItem.pointerID,
                        collectionItem.touchSizeMajor,
                        collectionItem.touchSizeMinor,
                        collectionItem.touchPressure,
                        collectionItem.sourceType,
                        roundedSize,
                        collectionItem.touchAreaOrientation
                )
        )
    }
}
