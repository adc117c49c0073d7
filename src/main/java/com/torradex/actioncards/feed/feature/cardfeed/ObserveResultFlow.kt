package com.torradex.actioncards.feed.feature.cardfeed

// The result flow never completes, so this only returns by cancellation.
internal suspend fun observeResultFlow(fragment: CardFeedFragment): Nothing = fragment.viewModel.resultFlow.collect(CardFeedUpdateCollector(fragment))
