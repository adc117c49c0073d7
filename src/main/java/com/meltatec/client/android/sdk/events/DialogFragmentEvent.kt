/*
 * Event object that carries a DialogFragment instance to its handlers.
 */
package com.meltatec.client.android.sdk.events

import androidx.fragment.app.DialogFragment
import events.Event

class DialogFragmentEvent(val fragment: DialogFragment) : Event
