/*
 * Click listener that ignores the clicked view and just runs the retry handler.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.view.View

internal class RetryClickAction(
    private val retryHandler: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        retryHandler()
    }
}
