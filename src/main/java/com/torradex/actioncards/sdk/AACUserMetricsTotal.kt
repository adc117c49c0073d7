/*
 * Holds two lists of card instance IDs, active and unseen, which a generated Moshi adapter reads
 * from and writes to JSON.
 */
package com.torradex.actioncards.sdk

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AACUserMetricsTotal(

    @Json(name = "activeCardInstanceIds")
    val activeCardInstanceIds: List<String>,

    @Json(name = "unseenCardInstanceIds")
    val unseenCardInstanceIds: List<String>
)
