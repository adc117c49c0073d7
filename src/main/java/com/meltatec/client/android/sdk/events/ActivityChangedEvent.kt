package com.meltatec.client.android.sdk.events

import android.app.Activity
import p8.Event

/**
 * Keeps a strong reference to the activity while the event lives.
 */
class ActivityChangedEvent(val activity: Activity) : Event
