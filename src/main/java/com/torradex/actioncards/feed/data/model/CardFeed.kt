package com.torradex.actioncards.feed.data.model

import com.torradex.actioncards.feed.lib.Logger
import com.squareup.moshi.JsonClass

/** Card feed. */
@JsonClass(generateAdapter = true)
data class CardFeed(
    /** A list of Card model instances. */
    val cardInstances: MutableList<Card> = mutableListOf()
) {

    /**
     * Check if the CardFeed exists and contains exactly the same number of Card models,
     * and if those Card models contain instances with all the same instance IDs.
     */
    fun equalCards(other: CardFeed?): Boolean {
        // A null feed or a different count gives false. Two empty feeds compare equal.
        if (other?.cardInstances == null || cardInstances.size != other.cardInstances.size) {
            Logger.debug("FeedUpdate CardFeed.equalCards \uD83D\uDFE1")
            return false
        }

        // Only instance ids are compared, position by position. The same ids in a different order
        // give false, and other card fields are ignored.
        cardInstances.forEachIndexed { index, card ->
            if (card.instance.id != other.cardInstances[index].instance.id) {
                Logger.debug("FeedUpdate CardFeed.equalCards \uD83D\uDFE1")
                return false
            }
        }
        Logger.debug("FeedUpdate CardFeed.equalCards \u26AA\uFE0F")
        return true
    }
}
