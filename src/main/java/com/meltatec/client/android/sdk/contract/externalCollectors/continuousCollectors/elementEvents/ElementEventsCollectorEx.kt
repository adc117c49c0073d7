/*
 * Receives element events from a subclass, masks each element's text and queues an
 * ElementEventModel stamped with the context id, the event id and the time. Focus events are also
 * passed to the focus manager before queueing. A repeated start throws, and stop only clears the
 * started flag.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.elementEvents

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.elements.ElementEventType
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import elementmodels.ElementEventModel
import focus.FocusEvent
import logging.Log2
import locator.SdkServiceLocator

abstract class ElementEventsCollectorEx : ContinuousCollectorEx<ElementEventsModelEx>() {
    override val collectorID: CollectorID = CollectorID.ElementEvents
    override val friendlyName: String = "elementEvents"
    override val configKey: ConfigKeys = ConfigKeys.isElementsEvents
    override fun onCollectedData(collectionItem: ElementEventsModelEx) {
        // Any failure, from looking up the services through masking to queueing, is caught and
        // logged, so the event is dropped instead of reaching the caller.
        try {
            val focusManager = SdkServiceLocator.getInstance().provideFocusManager()
            val textMaskingService = SdkServiceLocator.getInstance().provideTextMaskingService()

            if (collectionItem.type == ElementEventType.FOCUS) {
                // The focus manager is notified before masking, so a focus event whose masking
                // fails later has still reached the focus manager.
                focusManager.onFocus(FocusEvent(collectionItem.hash, collectionItem.elementID))
            }

            // The length comes from the unmasked value, so the text "abc" is stored with length 3
            // whatever the masked string becomes.
            addToQueue(
                ElementEventModel(
                    contextIDCache.get(),
                    currentEventId,
                    System.currentTimeMillis(),
                    null,
                    collectionItem.type,
                    collectionItem.hash,
                    null,
                    collectionItem.elementValue.length,
                    textMaskingService.maskText(collectionItem.elementID, collectionItem.elementValue)
                )
            )
        } catch (throwable: Throwable) {
            Log2.instance().error("Element event masking failed, disregarding the element event", throwable)
        }
    }
    override fun start() {
        if (isStarted) {
            Log2.instance().info("Element events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Element events collector is already started. Aborting the start operation.")
        }

        onStart()

        isStarted = true
    }
    override fun stop() {
        isStarted = false
    }
}
