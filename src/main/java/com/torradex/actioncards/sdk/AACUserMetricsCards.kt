/*
 * Holds the cards section of the metrics payload: per-container entries and overall totals, both
 * optional.
 */
package com.torradex.actioncards.sdk

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AACUserMetricsCards(
    @Json(name = "byContainer") val byContainer: List<AACUserMetricsContainer>?,
    @Json(name = "total") val total: AACUserMetricsTotal?,
)
