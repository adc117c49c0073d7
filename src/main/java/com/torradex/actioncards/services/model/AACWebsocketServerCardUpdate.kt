/*
 * Models each kind of card update the server can push, each subclass carrying its own data payload
 * and passing a fixed type string to the base. Unsupported has no payload, and type stays private
 * to the base class.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

sealed class AACWebsocketServerCardUpdate(private val type: String) {
    @JsonClass(generateAdapter = true)
    class Unsupported : AACWebsocketServerCardUpdate("unsupported")

    @JsonClass(generateAdapter = true)
    class ReplaceFeed(
        val data: AACWebsocketServerCardUpdateData.ReplaceFeed
    ) : AACWebsocketServerCardUpdate("replace-feed")

    @JsonClass(generateAdapter = true)
    class UpdateCard(
        val data: AACWebsocketServerCardUpdateData.UpdateCard
    ) : AACWebsocketServerCardUpdate("update-card")

    @JsonClass(generateAdapter = true)
    class RemoveCard(
        val data: AACWebsocketServerCardUpdateData.RemoveCard
    ) : AACWebsocketServerCardUpdate("remove-card")
}
