/*
 * Records element interaction events published on the event bus. Once start subscribes it, handle
 * picks CollectEvents tagged with this collector's ID, masks the event text, stamps it with the
 * context and event IDs, and queues it. Focus events are also forwarded to the focus manager.
 * start and stop toggle the bus subscription and isStarted, and a second start without a stop
 * throws.
 */
package com.meltatec.android.jetpackcomposesdk.collection.collectors.elements

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.AbstractCollector
import com.meltatec.android.commonsdk.collection.collectors.elements.ElementEventType
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.android.jetpackcomposesdk.events.CollectEvent
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import elementmodels.ElementEventModel
import focus.FocusManager
import focus.FocusEvent
import masking.TextMaskingService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Log2

class ComposeElementEventsCollector(
    private val textMaskingService: TextMaskingService,
    private val eventBusWrapper: EventBusWrapper,
    private val focusManager: FocusManager
) :
    AbstractCollector<ElementEventModel>() {

    override val collectorID: CollectorID
        get() = CollectorID.JetpackComposeElementEvents
    override val configKey: ConfigKeys
        get() = ConfigKeys.isElementsEvents
    override val friendlyName: String
        get() = "JetpackComposeElementEvents"

    /**
     * The bus delivers on the main thread and every subscriber sees each CollectEvent, so the ID
     * check and the safe cast drop events meant for other collectors or carrying other data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: CollectEvent) {
        if (event.collectorID == collectorID) {
            (event.data as? ElementEventModel)?.let {
                collectEventElement(it)
                // Focus forwarding runs after queueing, on the same object, whose text is masked
                // by then; a null label is sent as an empty string.
                when (it.eventType) {
                    ElementEventType.FOCUS -> {
                        focusManager.onFocus(
                            FocusEvent(it.hash, it.label ?: "")
                        )
                    }
                    else -> {}
                }

            }
        }
    }


    fun collectEventElement(collectionItem: ElementEventModel) {
        try {
            val maskElementEventModel = maskElementEventModel(collectionItem)
            maskElementEventModel.let {
                it.contextId = contextIDCache.get()
                it.eventId = currentEventId
                // maskElementEventModel returns collectionItem itself, so this counts the masked
                // text, not the original.
                it.textLength = collectionItem.text.count()
            }
            addToQueue(maskElementEventModel)
        } catch (exception: Throwable) {
            Log2.instance().error("Error collection activity element", exception)
        }
    }

    fun maskElementEventModel(collectionItem: ElementEventModel): ElementEventModel {
        return collectionItem.apply {
            text = textMaskingService.maskText(
                this.label,
                this.text
            )
        }
    }

    /**
     * Throws rather than subscribing twice; stop has no such guard.
     */
    @Throws(InvalidOperationException::class)
    override fun start() {
        if (isStarted) {
            Log2.instance()
                .warning("Element events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Element events collector is already started. Aborting the start operation.")
        }

        with(eventBusWrapper) {
            subscribe(this@ComposeElementEventsCollector)
        }

        isStarted = true
    }

    override fun stop() {
        with(eventBusWrapper) {
            unsubscribe(this@ComposeElementEventsCollector)
        }

        isStarted = false
    }
}
