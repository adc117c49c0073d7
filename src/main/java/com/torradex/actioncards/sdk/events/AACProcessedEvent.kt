/*
 * Holds one processed event's name, lifecycle id and version, all required.
 */
package com.torradex.actioncards.sdk.events

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACProcessedEvent(
    val name: String,
    val lifecycleId: String,
    val version: Int,
)
