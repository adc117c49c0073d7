/*
 * Request body carrying an app id, a device id, a list of stream container ids and a notifications
 * flag.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamContainerNotificationRegistrationPayloadWithNotificationEnabled(
    val appId: String,
    val deviceId: String,
    val streamContainerIds: List<String>,
    val notificationsEnabled: Boolean
)
