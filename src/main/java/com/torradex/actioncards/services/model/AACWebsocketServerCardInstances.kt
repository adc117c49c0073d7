/*
 * Holds one server batch of cards and the server's total count; toCardFeed copies the list into a
 * new CardFeed without passing totalCards on.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeed
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AACWebsocketServerCardInstances(
    val instances: MutableList<Card>,
    val totalCards: Int
) {
    fun toCardFeed(): CardFeed =
        CardFeed(
            cardInstances = instances.toMutableList()
        )
}
