/*
 * Logs a screen view for an ATM or branch details page, with the path built from the given name,
 * e.g. "Queen St" gives "/atm-details/Queen St".
 */
package app.findus

import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel

class DetailsViewModel(private val analyticsTracker: AnalyticsTracker) : ViewModel() {

    fun trackAtmDetails(name: String) {
        val screen = AnalyticsScreen("/atm-details/$name")
        analyticsTracker.trackScreen(screen)
    }

    fun trackBranchDetails(name: String) {
        val screen = AnalyticsScreen("/branch-details/$name")
        analyticsTracker.trackScreen(screen)
    }
}
