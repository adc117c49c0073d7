/*
 * Sends a stored card response event to the feed view model, unpacking its card, response,
 * post-submission URL and action payload.
 */
package com.torradex.actioncards.feed.feature.cardfeed

internal class SendResponseAction(
    private val response: CardFeedEvent.SendCardResponse,
    private val fragment: CardFeedFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendResponse(
            response.card,
            response.response,
            response.postSubmissionUrl,
            response.actionPayload
        )
    }
}
