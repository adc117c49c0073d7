/*
 * Supplies the same fragment it was given on every invocation.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import androidx.fragment.app.Fragment

class FeedViewModelOwner(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
