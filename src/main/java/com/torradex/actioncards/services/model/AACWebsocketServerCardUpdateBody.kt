/*
 * Wraps the list of card updates from one server push, which is empty when omitted.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACWebsocketServerCardUpdateBody(
    val updates: List<AACWebsocketServerCardUpdate> = listOf()
)
