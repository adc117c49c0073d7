/*
 * Event carrying a root view, a collection of views, resources and an activity that may be null.
 */
package com.meltatec.client.android.sdk.events

import android.app.Activity
import android.content.res.Resources
import android.view.View
import events.Event

class ViewsDetectedEvent(
    val activity: Activity?,
    val rootView: View,
    views: Collection<View>,
    val resources: Resources
) : Event {
    /**
     * Holds the passed collection itself, without copying it.
     */
    val views: Collection<View> = views
}
