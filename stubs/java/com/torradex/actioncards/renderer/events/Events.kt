// Stand-in for the action-card SDK's renderer events: what a component reports (a click, a video played) and who hears it.
package com.torradex.actioncards.renderer.events

import com.torradex.actioncards.renderer.components.Component
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes

/** An event of a rendered component, carrying the attributes of the node it acted on. */
class Event(val event: String, val sender: Component, attributes: ComponentAttributes) {
    val type: String get() = event
    val targetAttributes: ComponentAttributes = attributes
    val componentType: String get() = targetAttributes.componentType
}

fun interface EventCallback {
    fun handleEvent(event: Event)
}

/** Hands each dispatched event to the handlers registered for its type. */
class EventBus {
    private val handlers = mutableMapOf<String, MutableList<(Event) -> Unit>>()

    fun register(type: String, handler: (Event) -> Unit) {
        handlers.getOrPut(type) { mutableListOf() }.add(handler)
    }

    fun dispatch(event: Event) {
        handlers[event.type]?.toList()?.forEach { it(event) }
    }
}
