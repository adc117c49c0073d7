// Stand-in for the behaviour SDK's lifecycle events (the app comes to the front, then is there; it leaves, then is gone) and handler contract.
package com.meltatec.client.android.sdk.events

import events.Event

interface IEventHandler<T> {
    fun handle(event: T)
}

class ApplicationMaximizingEvent : Event

class ApplicationMaximizedEvent : Event

class ApplicationMinimizingEvent : Event

class ApplicationMinimizedEvent : Event
