/*
 * Keeps its own list of handlers alongside their EventBusService registration, so unsubscribeAll
 * can unregister every handler added through subscribe and then empty the list.
 */
package com.meltatec.client.android.sdk.events

import services.EventBusService

class EventsSubscriber(private val eventBusService: EventBusService) {
    private val eventHandlers = ArrayList<IEventHandler<*>>()

    fun subscribe(eventHandler: IEventHandler<*>) {
        eventHandlers.add(eventHandler)
        eventBusService.register(eventHandler)
    }

    fun unsubscribe(eventHandler: IEventHandler<*>) {
        eventBusService.unregister(eventHandler)
        eventHandlers.remove(eventHandler)
    }

    fun unsubscribeAll() {
        // The list is cleared only after every handler in it is unregistered.
        for (eventHandler in eventHandlers) {
            eventBusService.unregister(eventHandler)
        }
        eventHandlers.clear()
    }
}
