package com.torradex.actioncards.feed.feature.cardfeed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Builds a Koin factory for CardFeedAnalyticsViewModel.
 */
class AnalyticsViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved each time a factory is requested, not when this object is built.
        val currentOwner = owner()
        return getViewModelFactory(
            currentOwner,
            CardFeedAnalyticsViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
