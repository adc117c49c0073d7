/*
 * Supplies the fixed fragment it was given, each time it is invoked.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import androidx.fragment.app.Fragment

class AnalyticsViewModelOwner(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
