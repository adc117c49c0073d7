/*
 * Shows a prominent disclosure inside a Compose navigation host with two destinations: the
 * disclosure screen and an embedded web view opened from it. The nav controller is created during
 * composition, so back handling works only after onCreateView's content has composed. Opening the
 * full disclosure pushes the web view route carrying an EmbeddedWebViewType name. Leaving the web
 * view clears the disclosure entry's accepted flag through its saved state handle and pops back.
 * Acceptance is reported to the host through the callback.
 */
package nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.disclosure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview.EmbeddedWebViewScreen
import nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview.EmbeddedWebViewType

class ProminentDisclosureFragment(
    private val callback: DisclosureCallback,
    private val dismissible: Boolean,
) : DisclosureBaseFragment() {

    private lateinit var navController: NavHostController

    companion object

    fun isOnDisclosureRoute(): Boolean {
        return navController.currentBackStackEntry?.destination?.route == Route.ProminentDisclosure.route
    }

    /**
     * Returns false on the disclosure screen so the caller handles the back press itself;
     * elsewhere it reports whether a back stack entry was popped.
     */
    override fun handleBackPressed(): Boolean = !isOnDisclosureRoute() && navController.popBackStack()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also {
            // Disposes the composition when the owning view tree's lifecycle is destroyed.
            it.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            it.setContent {
                AppTheme {
                    // Assigned during composition; calling isOnDisclosureRoute before this runs
                    // throws because the lateinit field is still unset.
                    navController = rememberNavController()
                    NavHost(navController = navController, startDestination = Route.ProminentDisclosure.route) {
                        // The accepted flag comes from this entry's saved state handle and reads
                        // as false when never set.
                        composable(Route.ProminentDisclosure.route) { backStackEntry ->
                            val accepted = backStackEntry.savedStateHandle.get<Boolean>("accepted") ?: false
                            ProminentDisclosureScreen(
                                onDisclosureAccept = { callback.onDisclosureAccepted() },
                                onViewFullDisclosure = { navController.navigate(Route.EmbeddedBrowser.buildRoute(it)) },
                                hasAccepted = accepted,
                                isDismissible = dismissible,
                            )
                        }
                        // The url argument holds an EmbeddedWebViewType name, not an address; when
                        // absent it falls back to PRIVACY_POLICY.
                        composable(Route.EmbeddedBrowser.route, arguments = listOf(navArgument("url") {type = NavType.StringType})) { backStackEntry ->
                            val type = EmbeddedWebViewType.valueOf(
                                backStackEntry.arguments?.getString("url") ?: "PRIVACY_POLICY"
                            )
                            EmbeddedWebViewScreen(
                                onNavigateToPrevious = {
                                    // Reset the acceptance flag on the disclosure screen before going back to it
                                    navController.previousBackStackEntry?.savedStateHandle?.set("accepted", false)
                                    navController.popBackStack()
                                },
                                viewType = type
                            )
                        }
                    }
                }
            }
        }

    sealed class Route(val route: String) {
        object ProminentDisclosure : Route("prominent_disclosure")
        object EmbeddedBrowser : Route("embedded_browser/{url}") {
            /**
             * Substitutes the enum name into the placeholder, so PRIVACY_POLICY gives
             * embedded_browser/PRIVACY_POLICY.
             */
            fun buildRoute(urlType: EmbeddedWebViewType) = route.replace("{url}", urlType.name)
        }
    }

    interface DisclosureCallback {
        fun onDisclosureAccepted()
    }
}
