/*
 * A named event carrying an optional lifecycle ID and map-based payload data.
 */
package com.torradex.actioncards.sdk.events

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACEventPayload(
    val name: String,
    var lifecycleId: String? = null,
    val payload: AACEventPayloadData = AACEventPayloadData()
)
