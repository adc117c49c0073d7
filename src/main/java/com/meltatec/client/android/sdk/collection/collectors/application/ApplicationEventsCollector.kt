/*
 * Turns app foreground and background bus events into ApplicationEventModel records that are
 * queued for sending. start registers this object with the event bus so that the two subscriber
 * methods receive events on the main thread. Each subscriber maps its event to a location and
 * calls onApplicationEvent, which reads the current time, the event ID and the cached context ID
 * before adding the model to the queue. stop unregisters the collector and clears the started
 * flag, so events stop arriving until start is called again.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.Collector
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.events.ApplicationMaximizedEvent
import com.meltatec.client.android.sdk.events.ApplicationMinimizingEvent
import utils.SdkUtils
import org.greenrobot.eventbus.ThreadMode
import logging.Log2
import services.EventBusService
import org.greenrobot.eventbus.Subscribe

/**
 * Collects events that occur when entering/exiting the application (foreground/background).
 * @param eventBusService Event bus to listen for the events.
 */
internal class ApplicationEventsCollector(
    private val eventBusService: EventBusService,
    private val utils: SdkUtils,
) :
    Collector<ApplicationEventModel>() {

    override val friendlyName: String = "applicationEvents"
    override val configKey: ConfigKeys = ConfigKeys.isApplicationEvents
    override val collectorID: CollectorID = CollectorID.ApplicationEvents

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: ApplicationMaximizedEvent) {
        onApplicationEvent(ApplicationLocation.FOREGROUND)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: ApplicationMinimizingEvent) {
        onApplicationEvent(ApplicationLocation.BACKGROUND)
    }

    /**
     * Triggers when entering/exiting the application (foreground/background).
     * @param location Where the application location (foreground/background).
     */
    private fun onApplicationEvent(location: ApplicationLocation) {
        try {
            val (time: Long, eventID: Long) = utils.currentTimeMillis() to currentEventId

            ApplicationEventModel(
                contextID = contextIDCache.get(),
                eventID = eventID,
                timestamp = time,
                applicationLocation = location
            ).also {
                addToQueue(it)
            }
        } catch (e: Throwable) {
            Log2.instance().error("An error has occurred while collecting application events", e)
        }
    }

    override fun start() {
        // A second start without a stop in between is logged and then throws, rather than
        // registering the same subscriber twice.
        if (isStarted) {
            Log2.instance().warning("Application events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Application events collector is already started. Aborting the start operation.")
        } else {
            eventBusService.register(this)
            isStarted = true
        }
    }

    /**
     * Unlike start, stop has no started check and runs its steps whatever the current state.
     */
    override fun stop() {
        eventBusService.unregister(this)
        isStarted = false
    }
}
