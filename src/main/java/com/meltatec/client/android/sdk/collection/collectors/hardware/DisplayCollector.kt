/*
 * Reads display metrics from the cached activity's resources into a DisplayModel, falling back to
 * a shared zeroed placeholder when no metrics can be reached.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import android.annotation.SuppressLint
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.core.ActivityCache

internal class DisplayCollector(private val activityCache: ActivityCache) : BaseCollector<DisplayModel>() {

    override val collectorID = CollectorID.Display

    override val friendlyName = "display"

    override val configKey = ConfigKeys.enableDisplayFeature

    @SuppressLint("InlinedApi")
    override fun runCollection(): DisplayModel {
        // A null activity, resources or displayMetrics makes the whole chain null, so the
        // placeholder is returned.
        return activityCache.get()?.resources?.displayMetrics?.let {
            // The first argument is always -1 here, the same value the placeholder uses.
            DisplayModel(
                -1,
                it.widthPixels,
                it.heightPixels,
                it.xdpi,
                it.ydpi
            )
        } ?: noDisplayPlaceholderModel
    }
}
