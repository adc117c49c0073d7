/*
 * Defines the events the card feed emits, and maps those that carry an operation result to the
 * public action result type.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.ui.common.BaseEvent
import com.torradex.actioncards.sdk.AACCardActionResult

sealed class CardFeedEvent : BaseEvent {
    class ChangeUIState(val state: CardFeedFragmentUIState) : CardFeedEvent()
    object ShowLoadThemeFragment : CardFeedEvent()
    class SnoozeCard(val result: CardOperationResult) : CardFeedEvent()
    class DismissCard(val result: CardOperationResult) : CardFeedEvent()
    class SendCardResponse(val card: Card, val result: CardOperationResult, val response: CardResponse, val postSubmissionUrl: String? = null, val actionPayload: Map<String, String>? = null) : CardFeedEvent()
    object UpdateViewSize: CardFeedEvent()
}

internal fun CardFeedEvent.toAACCardActionResult(): AACCardActionResult {

    // Events without a result, such as ChangeUIState or UpdateViewSize, yield null here and are
    // reported as DataError below.
    val result = when (this) {
        is CardFeedEvent.DismissCard -> this.result
        is CardFeedEvent.SnoozeCard -> this.result
        is CardFeedEvent.SendCardResponse -> this.result
        else -> null
    }

    // Success and NetworkError map across directly; a DataError and a missing result both become
    // DataError.
    return when (result) {
        is CardOperationResult.Success -> AACCardActionResult.Success
        is CardOperationResult.DataError,
        null -> AACCardActionResult.DataError
        is CardOperationResult.NetworkError -> AACCardActionResult.NetworkError
    }

}
