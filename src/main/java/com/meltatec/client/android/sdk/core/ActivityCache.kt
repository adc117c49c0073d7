/*
 * Holds the last Activity weakly, so get returns null before any set or after the Activity is
 * garbage collected.
 */
package com.meltatec.client.android.sdk.core

import android.app.Activity
import java.lang.ref.WeakReference

internal class ActivityCache {
    fun get(): Activity? {
        return activity?.get()
    }

    fun set(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    private var activity: WeakReference<Activity>? = null
}
