/*
 * Holds three mutable string-to-string maps for an event, each starting empty when not supplied.
 */
package com.torradex.actioncards.sdk.events

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACEventPayloadData(
    var detail: MutableMap<String, String> = mutableMapOf(),
    var metadata: MutableMap<String, String> = mutableMapOf(),
    var notificationDetail: MutableMap<String, String> = mutableMapOf()
)
