/*
 * Receives key events posted on an event bus while started, masks each typed character and queues
 * the event with the current context and event IDs. start subscribes this collector to
 * EventBusWrapper and stop unsubscribes it. In between, handle runs on the main thread and passes
 * on only events carrying this collector's ID whose data is a KeyEventModel. collectEvent then
 * fills in and queues each of those models.
 */
package com.meltatec.android.jetpackcomposesdk.collection.collectors.key

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.AbstractCollector
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.android.jetpackcomposesdk.events.CollectEvent
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import keyevents.KeyEventModel
import masking.TextMaskingService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Log2

internal class ComposeKeyEventsCollector constructor(private val eventBusWrapper: EventBusWrapper, private val textMaskingService: TextMaskingService) :
    AbstractCollector<KeyEventModel>() {

    /**
     * The model is updated in place and queued last, so any failure, such as a key text that
     * getChar rejects, is logged and the event is dropped without reaching the queue.
     */
    private fun collectEvent(keyEvent: KeyEventModel) {
        try {
            val char = keyEvent.keyText.getChar()
            // Both keyChar and keyValue get this masked character rather than the one read from
            // keyText.
            val keyEventValue = textMaskingService.maskChar(keyEvent.eventType, char)
            keyEvent.setContextId(contextIDCache.get())
            keyEvent.setEventId(currentEventId)
            keyEvent.setKeyChar(keyEventValue)
            keyEvent.setKeyValue(keyEventValue.toString())
            addToQueue(keyEvent)
        } catch (ex: Throwable) {
            Log2.instance().error("failed to capture key event", ex)
        }
    }

    @Throws(InvalidOperationException::class)
    override fun start() {
        // A second start without a stop in between throws instead of subscribing twice; isStarted
        // becomes true only after subscribe returns.
        if (isStarted) {
            val errorMessage = "Key events collector is already started. Aborting the start operation."
            Log2.instance().error(errorMessage)
            throw InvalidOperationException(errorMessage)
        }
        eventBusWrapper.subscribe(this)
        isStarted = true
    }

    override fun stop() {
        eventBusWrapper.unsubscribe(this)
        isStarted = false
    }

    override val collectorID: CollectorID
        get() = CollectorID.JetpackComposeKeyEvents

    override val configKey: ConfigKeys
        get() = ConfigKeys.isKeyEvents

    override val friendlyName: String
        get() = "JetpackComposeKeyEvents"

    // A missing key text is reported as a backspace
    fun String?.getChar(): Char {
        // single() throws for an empty or multi-character text, and collectEvent catches that and
        // drops the event.
        val toCharArray = this?.toCharArray()
        return if (toCharArray != null) {
            toCharArray.single()
        } else {
            '\b'
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun handle(event: CollectEvent) {
        if (event.collectorID == collectorID) {
            (event.data as? KeyEventModel)?.let { collectEvent(it) }
        }
    }
}
