/*
 * A single shared retry handler whose invocation does nothing.
 */
package com.torradex.actioncards.feed.feature.cardfeed

internal object NoOpRetryHandler : () -> Unit {
    override fun invoke() {
    }
}
