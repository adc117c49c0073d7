package com.torradex.actioncards.feed.feature.cardfeed

import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.feed.data.model.Card
import org.threeten.bp.LocalDateTime

/**
 * Outcome of an operation on a card. Every subtype keeps the card and the action source so callers
 * can react to each case. snoozeDateTime is null unless the caller passes one.
 */
sealed class CardOperationResult(
    val card: Card,
    val source: ActionSource,
    val snoozeDateTime: LocalDateTime?
) {
    /**
     * Used when an operation on the [Card] succeeded.
     */
    class Success(
        card: Card,
        source: ActionSource,
        snoozeDateTime: LocalDateTime? = null
    ) : CardOperationResult(card, source, snoozeDateTime)

    /**
     * Used when an operation on the [Card] failed because of a
     * Data error.
     */
    class DataError(
        card: Card,
        source: ActionSource,
        snoozeDateTime: LocalDateTime? = null
    ) : CardOperationResult(card, source, snoozeDateTime)

    /**
     * Used when an operation on the [Card] failed because of a
     * Network error.
     */
    class NetworkError(
        card: Card,
        source: ActionSource,
        snoozeDateTime: LocalDateTime? = null
    ) : CardOperationResult(card, source, snoozeDateTime)
}
