/*
 * Records Compose element snapshots published on the event bus. After start subscribes it, handle
 * takes CollectEvents that carry this collector's ID and an ElementModel. It masks the element's
 * text, description and coordinates in place, stamps the context ID and queues the element. The
 * text masking depends on the element's semantics, which are read before anything is changed.
 * start refuses a second start with an exception, while stop unsubscribes and clears isStarted
 * without checking it.
 */
package com.meltatec.android.jetpackcomposesdk.collection.collectors.elements

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.AbstractCollector
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.android.jetpackcomposesdk.core.isRemovePrivateData
import com.meltatec.android.jetpackcomposesdk.core.isTextView
import com.meltatec.android.jetpackcomposesdk.events.CollectEvent
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import elementmodels.ElementModel
import touchevents.IntPoint
import masking.CoordinatesMaskingService
import masking.TextMaskingService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Log2

class ComposeElementsCollector(
    private val textMaskingService: TextMaskingService,
    private val eventBusWrapper: EventBusWrapper,
    private val coordinatesMaskingService: CoordinatesMaskingService
) : AbstractCollector<ElementModel>() {

    override val collectorID: CollectorID
        get() = CollectorID.JetpackComposeElements
    override val configKey: ConfigKeys
        get() = ConfigKeys.isElements
    override val friendlyName: String
        get() = "JetpackComposeElement"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: CollectEvent) {

        // Events for other collectors, or whose data is not an ElementModel, are ignored without
        // logging.
        if (event.collectorID == collectorID) {
            (event.data as? ElementModel)?.let {
                collectElement(it)
            }
        }

    }


    fun collectElement(collectionItem: ElementModel) {
        try {
            val maskElementEventModel = maskElementModel(collectionItem)
            maskElementEventModel.let {
                it.contextId = contextIDCache.get()
            }
            addToQueue(maskElementEventModel)
        } catch (exception: Throwable) {
            Log2.instance().error("Error collection activity element", exception)
        }
    }

    fun maskElementModel(collectionItem: ElementModel): ElementModel {
        // Both flags are taken from semantics up front and passed to maskText with the hash string
        // as the element key.
        val isTextView = collectionItem.semantics.isTextView()
        val isRemovePrivateData = collectionItem.semantics.isRemovePrivateData()
        // A null text is masked as an empty string, so the stored text is whatever maskText
        // returns for empty input.
        val text = collectionItem.text ?: ""

        collectionItem.apply {
            this.text = textMaskingService.maskText(
                text,
                this.hash.toString(),
                isRemovePrivateData,
                isTextView
            )
            // The description is masked under the element's id, as its text is.
            this.description = this.description?.let { textMaskingService.maskText(this.hash.toString(), it) }
            // A missing coordinate is treated as 0 and then overwritten: with x = null and y = 40,
            // IntPoint(0, 40) is masked and both fields take the masked result.
            coordinatesMaskingService.maskPoint(IntPoint(this.x ?: 0, this.y ?: 0)).let {
                this.x = it.x
                this.y = it.y
            }
        }
        return collectionItem
    }


    @Throws(InvalidOperationException::class)
    override fun start() {
        if (isStarted) {
            Log2.instance()
                .warning("Jetpack compose collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Jetpack compose collector is already started. Aborting the start operation.")
        }

        Log2.instance().info("JetpackComposeCollector - started")
        with(eventBusWrapper) {
            subscribe(this@ComposeElementsCollector)
        }


        isStarted = true
    }

    override fun stop() {
        Log2.instance().info("JetpackComposeCollector - stopped")

        with(eventBusWrapper) {
            unsubscribe(this@ComposeElementsCollector)
        }

        isStarted = false
    }
}
