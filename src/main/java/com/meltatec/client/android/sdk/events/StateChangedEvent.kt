/*
 * Event object that carries a State value to its handlers.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.client.android.sdk.contract.State
import events.Event

class StateChangedEvent(val state: State) : Event
