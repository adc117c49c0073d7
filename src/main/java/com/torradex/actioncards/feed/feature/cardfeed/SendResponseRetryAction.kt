/*
 * Makes the same call as SendResponseAction with the same four fields of the stored event, so a
 * retry resubmits it unchanged.
 */
package com.torradex.actioncards.feed.feature.cardfeed

internal class SendResponseRetryAction(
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
