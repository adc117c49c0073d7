/*
 * Event object that carries a session ID string to its handlers.
 */
package com.meltatec.client.android.sdk.events

import events.Event

class NewSessionStartedEvent(val sessionID: String) : Event
