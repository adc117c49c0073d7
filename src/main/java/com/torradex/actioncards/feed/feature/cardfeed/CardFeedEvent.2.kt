package com.torradex.actioncards.feed.feature.cardfeed

import com.torradex.actioncards.sdk.AACCardActionResult

internal fun CardFeedEvent.toAACCardActionResult(): AACCardActionResult {

    val result = when (this) {
        is CardFeedEvent.DismissCard -> this.result
        is CardFeedEvent.SnoozeCard -> this.result
        is CardFeedEvent.SendCardResponse -> this.result
        else -> null
    }

    // Events other than dismiss, snooze or response carry no result, so they are reported as data
    // errors.
    return when (result) {
        is CardOperationResult.Success -> AACCardActionResult.Success
        is CardOperationResult.DataError,
        null -> AACCardActionResult.DataError
        is CardOperationResult.NetworkError -> AACCardActionResult.NetworkError
    }

}
