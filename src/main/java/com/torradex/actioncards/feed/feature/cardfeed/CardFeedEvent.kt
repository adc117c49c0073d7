package com.torradex.actioncards.feed.feature.cardfeed

import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.ui.common.BaseEvent

/**
 * One-off events from the card feed. Card operations carry their CardOperationResult for the
 * receiver to act on.
 */
sealed class CardFeedEvent : BaseEvent {
    class ChangeUIState(val state: CardFeedFragmentUIState) : CardFeedEvent()
    object ShowLoadThemeFragment : CardFeedEvent()
    class SnoozeCard(val result: CardOperationResult) : CardFeedEvent()
    class DismissCard(val result: CardOperationResult) : CardFeedEvent()
    class SendCardResponse(val card: Card, val result: CardOperationResult, val response: CardResponse, val postSubmissionUrl: String? = null, val actionPayload: Map<String, String>? = null) : CardFeedEvent()
    object UpdateViewSize: CardFeedEvent()
}
