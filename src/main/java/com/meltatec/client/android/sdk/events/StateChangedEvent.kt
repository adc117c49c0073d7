package com.meltatec.client.android.sdk.events

import com.meltatec.client.android.sdk.core.lifecycle.State
import p8.Event

/**
 * Carries a single lifecycle state value to subscribers.
 */
class StateChangedEvent(val state: State) : Event
