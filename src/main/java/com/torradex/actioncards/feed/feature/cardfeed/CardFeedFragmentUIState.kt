/*
 * Models every state the card feed screen can be in, each carrying whether the feed should be
 * updated.
 */
package com.torradex.actioncards.feed.feature.cardfeed

/**
 * Only the two feed states and Reauthenticated pass true here.
 */
sealed class CardFeedFragmentUIState(val requiresCardFeedUpdate: Boolean) {
    object Loading : CardFeedFragmentUIState(false)
    class NonEmptyFeed(val onBoardingEnabled: Boolean, val areCardsFiltered: Boolean = false) : CardFeedFragmentUIState(true)
    class EmptyFeed(val onBoardingEnabled: Boolean, val areCardsFiltered: Boolean = false) : CardFeedFragmentUIState(true)

    /* First load error. */
    object NetworkError : CardFeedFragmentUIState(false)
    object DataError : CardFeedFragmentUIState(false)

    /* Swipe to refresh error. */
    object NetworkErrorOnSwipe : CardFeedFragmentUIState(false)
    object DataErrorOnSwipe : CardFeedFragmentUIState(false)

    object NoNewCards : CardFeedFragmentUIState(false)
    object Reauthenticated : CardFeedFragmentUIState(true)
}
