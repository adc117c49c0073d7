/*
 * App and device identifiers with the list of stream container IDs, serialized through Moshi.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamContainerNotificationRegistrationPayload(
    val appId: String,
    val deviceId: String,
    val streamContainerIds: List<String>
)
