/*
 * Function object that reports an empty theme to the feed view model.
 */
package com.torradex.actioncards.feed.feature.cardfeed

internal class EmptyThemeAction(
    private val viewModel: CardFeedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEmptyTheme()
    }
}
