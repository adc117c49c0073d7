/*
 * Yields the view model store of whichever owner the producer returns, calling the producer anew
 * on each invocation.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AnalyticsViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
