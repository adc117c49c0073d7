/*
 * Event object that carries a class name and a context name to handlers.
 */
package com.meltatec.client.android.sdk.events

import events.Event

class ContextChangedEvent(val className: String, val contextName: String) : Event
