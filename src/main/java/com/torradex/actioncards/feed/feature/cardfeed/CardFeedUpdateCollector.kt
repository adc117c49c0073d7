/*
 * Passes every command it collects straight to the fragment's feed view model, with no filtering
 * or error handling.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import app.events.Command
import kotlinx.coroutines.flow.FlowCollector

internal class CardFeedUpdateCollector(
    private val fragment: CardFeedFragment
) : FlowCollector<Command> {
    override suspend fun emit(value: Command) {
        fragment.viewModel.cardFeedUIMayNeedUpdate(value)
    }
}
