/*
 * Holds one stream container's metrics: its required id and optional lists of active and unseen
 * card instance ids.
 */
package com.torradex.actioncards.sdk

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AACUserMetricsContainer(
    @Json(name = "containerId") val containerId: String,
    @Json(name = "activeCardInstanceIds") val activeCardInstanceIds: List<String>?,
    @Json(name = "unseenCardInstanceIds") val unseenCardInstanceIds: List<String>?,
)
