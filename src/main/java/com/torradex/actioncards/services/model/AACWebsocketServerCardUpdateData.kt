/*
 * Holds the payload for each kind of server card update. Every variant passes subscriptionId to
 * the base, so callers can read it without knowing the variant. ReplaceFeed carries a card batch,
 * UpdateCard one card and RemoveCard an instance id; the last two let the JSON omit actionType.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.data.model.Card
import com.squareup.moshi.JsonClass

sealed class AACWebsocketServerCardUpdateData(val subscriptionId: String) {
    @JsonClass(generateAdapter = true)
    class ReplaceFeed(
        subscriptionId: String,
        val cardInstances: AACWebsocketServerCardInstances
    ) : AACWebsocketServerCardUpdateData(subscriptionId)

    @JsonClass(generateAdapter = true)
    class UpdateCard(
        subscriptionId: String,
        val cardInstance: Card,
        val actionType: String = ""
    ) : AACWebsocketServerCardUpdateData(subscriptionId)

    @JsonClass(generateAdapter = true)
    class RemoveCard(
        subscriptionId: String,
        val cardInstanceId: String,
        val actionType: String = ""
    ) : AACWebsocketServerCardUpdateData(subscriptionId)
}
