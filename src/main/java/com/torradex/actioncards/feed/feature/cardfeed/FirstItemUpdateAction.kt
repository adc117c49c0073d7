/*
 * Function object that tells the feed view model the recycler's first item updated.
 */
package com.torradex.actioncards.feed.feature.cardfeed

internal class FirstItemUpdateAction(
    private val viewModel: CardFeedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRecyclerViewFirstItemUpdate()
    }
}
