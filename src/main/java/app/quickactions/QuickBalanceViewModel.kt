/*
 * Reports quick-balance navigation to the injected analytics tracker. trackDestination sends a
 * screen view for the Payees, Timeline or Cards destination and ignores any other. openDeeplink
 * looks the destination up in the destinations map, records that deeplink name, then records the
 * generic deeplink-opened action. Nothing here changes after construction.
 */
package app.quickactions

import analytics.AnalyticsAction
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import banking.navigation.NavDestination2 as NavDestination

class QuickBalanceViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    private val payeesEvent = "quick-payees"

    private val timelineEvent = "quick-timeline"

    private val cardsEvent = "quick-cards"

    private val destinations = mapOf(
        NavDestination.Timeline to "quick-balance-deeplink-timeline",
        NavDestination.Payees() to "quick-balance-deeplink-payees",
        NavDestination.Cards to "quick-balance-deeplink-cards"
    )

    fun trackDestination(destination: NavDestination) {
        when (destination) {
            // Matching compares by equality against a newly built Payees(), the same way the
            // Payees() map key is found, so both depend on how Payees defines equals.
            NavDestination.Payees() -> analyticsTracker.trackScreen(AnalyticsScreen(payeesEvent))
            NavDestination.Timeline -> analyticsTracker.trackScreen(AnalyticsScreen(timelineEvent))
            NavDestination.Cards -> analyticsTracker.trackScreen(AnalyticsScreen(cardsEvent))
            else -> Unit
        }
    }

    fun openDeeplink(destination: NavDestination) {
        // If the destination has no map entry, requireNotNull throws IllegalArgumentException
        // before either tracker call, so neither the deeplink nor the action is recorded.
        analyticsTracker.trackDeeplink(requireNotNull(destinations[destination]))
        analyticsTracker.trackAction(AnalyticsAction.DEEPLINK_OPENED)
    }

}
