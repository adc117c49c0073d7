/*
 * Event object that carries a Fragment instance to its handlers.
 */
package com.meltatec.client.android.sdk.events

import androidx.fragment.app.Fragment
import events.Event

class FragmentChangedEvent(val fragment: Fragment) : Event
