/*
 * Wraps a Koin lookup of ApiService in a function object, deferring resolution until invoked.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.content.ComponentCallbacks
import api.ApiService
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ApiServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ApiService {
    /**
     * Resolution goes through the Koin instance the given component reaches, using the stored
     * qualifier and parameter producer.
     */
    override fun invoke(): ApiService = callbacks.getKoin().get(
        ApiService::class,
        qualifier,
        parameters
    )
}
