/*
 * Wraps a Koin lookup of AACSdkHolder in a function object, so the holder is resolved only when
 * invoked, not when constructed.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.content.ComponentCallbacks
import global.AACSdkHolder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AacsSdkInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AACSdkHolder {
    /**
     * Each call repeats the lookup with the stored qualifier and parameters.
     */
    override fun invoke(): AACSdkHolder = callbacks.getKoin().get(
        AACSdkHolder::class,
        qualifier,
        parameters
    )
}
