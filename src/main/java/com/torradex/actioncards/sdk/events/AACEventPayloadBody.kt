/*
 * Wraps one event under a single data key for JSON.
 */
package com.torradex.actioncards.sdk.events

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACEventPayloadBody(
    val data: AACEventPayload
)
