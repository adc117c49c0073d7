package app.routing

import banking.navigation.NavDestination2 as NavDestination
import nz.co.dorrifen.one.infrastructure.routing.DeepLinkOrigination

/**
 * Represents a deep link together with where it originated.
 *
 * @param destination The [NavDestination] to be navigated to.
 * @param origination The [DeepLinkOrigination] representing the origination of the deep link.
 */
data class LoginDeepLink(
    val destination: NavDestination,
    val origination: DeepLinkOrigination
)
