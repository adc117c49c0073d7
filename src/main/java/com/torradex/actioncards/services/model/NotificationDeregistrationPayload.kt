/*
 * Immutable app and device identifier pair, serialized to JSON by a Moshi-generated adapter.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDeregistrationPayload(
    val appId: String,
    val deviceId: String
)
