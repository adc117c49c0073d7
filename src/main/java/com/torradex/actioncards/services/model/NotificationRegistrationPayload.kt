/*
 * Registration identifiers plus an optional token; toDeregistrationPayload keeps appId and
 * deviceId and drops the token.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationRegistrationPayload(
    val appId: String,
    val deviceId: String,
    val token: String?
) {
    fun toDeregistrationPayload() = NotificationDeregistrationPayload(appId, deviceId)
}
