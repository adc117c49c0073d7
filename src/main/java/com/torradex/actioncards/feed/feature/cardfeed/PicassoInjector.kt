/*
 * Wraps a Koin lookup of Picasso in a function object, so the instance is fetched only when
 * invoked.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.content.ComponentCallbacks
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PicassoInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Picasso {
    /**
     * Each call asks Koin again, via the given component, with the stored qualifier and
     * parameters.
     */
    override fun invoke(): Picasso = callbacks.getKoin().get(
        Picasso::class,
        qualifier,
        parameters
    )
}
