/*
 * Event object that carries an Activity instance to its handlers.
 */
package com.meltatec.client.android.sdk.events

import android.app.Activity
import events.Event

class ActivityChangedEvent(val activity: Activity) : Event
