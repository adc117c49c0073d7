/*
 * Models the response to an event batch: an optional batch id, plus processed events and errors
 * that both default to empty.
 */
package com.torradex.actioncards.sdk.events

import com.torradex.actioncards.sdk.common.ApiError
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACEventResponse(
    val batchId: String? = null,
    val processedEvents: Array<AACProcessedEvent> = emptyArray(),
    val errors: Array<ApiError> = emptyArray(),
)
