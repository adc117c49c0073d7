package nz.co.dorrifen.one.infrastructure.routing

import app.features.ViewInstanceWebView
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import org.greenrobot.eventbus.EventBus

/**
 * Opens a route from the screen named by from: the native manage-cards route is the cards
 * destination; any other route is a web-banking page (e.g. card-detail/2).
 */
class Router(
    private val navigator: Navigator2,
    private val eventBus: EventBus,
) {

    fun navigate(from: String, to: String) {
        if (to == MANAGE_CARDS) {
            navigator.navigateTo(NavDestination2.Cards)
        } else {
            eventBus.post(RoutingRequestEvent(ViewInstanceWebView(to)))
        }
    }

    fun goTo(from: String, to: String) = navigate(from, to)

    companion object {
        const val MANAGE_CARDS = "native/managecards"
    }
}
