/*
 * Listens on the event bus for context-change events and queues one timestamped record per event.
 * start registers the collector with the bus and throws if it is already started, while stop
 * unregisters it and clears the flag, so events arrive only between the two. Each event is handled
 * on the main thread, where the cached context ID, the event's class and context names and the
 * current time form a ContextChangeModel for the queue.
 */
package com.meltatec.client.android.sdk.collection.collectors.context

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.Collector
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.events.ContextChangedEvent
import utils.SdkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Log2
import services.EventBusService

/**
 * The ContextChangeCollector is a subscriber for app context change events, and reports each event it receives.
 */
class ContextChangeCollector(private val utils: SdkUtils,
                             private val eventBusService: EventBusService) : Collector<ContextChangeModel>() {

    override fun start() {
        // The started flag rejects a repeated start, logging the warning before throwing.
        if (isStarted) {
            Log2.instance().warning("Context Change events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Context Change events collector is already started. Aborting the start operation.")
        }

        eventBusService.register(this)
        isStarted = true
    }

    override fun stop() {
        eventBusService.unregister(this)
        isStarted = false
    }

    override val friendlyName: String = "contextChange"

    override val collectorID: CollectorID = CollectorID.ContextChange

    override val configKey = ConfigKeys.isContextChange

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: ContextChangedEvent) {
        reportContextChange(event.className, event.contextName)
    }

    private fun reportContextChange(className: String, contextName: String) {
        try {
            val contextChangeModel = ContextChangeModel(contextIDCache.get(), className, contextName, utils.currentTimeMillis())
            addToQueue(contextChangeModel)
        } catch (throwable: Throwable) {
            Log2.instance().error("error collecting context change feature", throwable)
        }
    }
}
