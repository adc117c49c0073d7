package com.torradex.actioncards.feed.feature.cardfeed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Builds a Koin factory for CardFeedViewModel, with the same arguments as the analytics factory.
 */
class FeedViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    // Koin's factory needs no owner: the store the provider is asked from holds the view model.
    override fun invoke(): ViewModelProvider.Factory =
        KoinViewModelFactory(CardFeedViewModel::class, scope, qualifier, parameters)
}
