/*
 * Hosts the payees flow as a Compose navigation graph inside a fragment: a payee list, a payee
 * detail screen, and full-screen dialogs for adding, editing and entering reference details. Each
 * destination change is matched by name against Route and reported to MeltaTec and analytics.
 * Screens pass results back through the previous back stack entry's saved state, under keys such
 * as "payeesUpdated" and "referenceDetails". A back press first pops the inner graph and hands off
 * to appNavigator only when nothing was popped. Every resume picks a bottom tab based on a feature
 * flag.
 */
package nz.co.dorrifen.one.feature.payees

import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import banking.navigation.BackPressHandler
import banking.navigation.Navigator2 as Navigator
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import app.navigation.BottomNavController
import app.payees.PayeesFragmentInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.AndroidEntryPoint
import featureflags.FeatureFlagChecker
import javax.inject.Inject
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.feature.payees.internal.detail.IxdeNixRoute
import nz.co.dorrifen.one.feature.payees.internal.entryform.PayeeEntryFormRoute
import nz.co.dorrifen.one.feature.payees.internal.entryform.ViewMode
import nz.co.dorrifen.one.feature.payees.internal.list.PayeeListRoute
import nz.co.dorrifen.one.feature.payees.internal.reference.PayeeReferenceDetailsRoute
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceDetailRequirements
import nz.co.dorrifen.one.navigation.BottomTab
import payee.reference.ReferenceDetails

/**
 * The injected fields are filled in onAttach, and navController is set once the Compose content
 * first composes. Methods that read either must run after those points.
 */
@AndroidEntryPoint
class PayeesFragment : Fragment(), BackPressHandler {

    /**
     * Receives the page name of each reported destination whose Route has a non-blank
     * meltaTecName.
     */
    @Inject
    lateinit var meltaTecInteractor: MeltaTecInteractor

    /**
     * Told which bottom tab to show on every onResume.
     */
    @Inject
    internal lateinit var bottomTabManager: BottomNavController

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Read only in onResume, to choose between the two bottom tabs.
     */
    @Inject
    lateinit var featureFlagInteractor: FeatureFlagChecker

    /**
     * Takes over back navigation once the inner nav graph has nothing left to pop.
     */
    @Inject
    lateinit var appNavigator: Navigator

    /**
     * Assigned inside setContent, so it exists only after the view's first composition. Because it
     * is lateinit, reading it before then throws.
     */
    private lateinit var navController: NavHostController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as PayeesFragmentInjector).inject(this)
    }

    /**
     * Returns true in every case, so the press is always reported as handled here. For example,
     * from the detail screen the pop returns to the list. If popBackStack pops nothing and returns
     * false, the parent fragment manager is passed to appNavigator instead.
     */
    override fun onBackPressed(): Boolean {
        if (!navController.popBackStack()) {
            appNavigator.showFragment(parentFragmentManager)
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle. The nav graph and
            // its listener are dropped when the view is destroyed, even if the fragment instance
            // survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // rememberNavController keeps one controller across recompositions. The fragment
                // copies it into navController so that onBackPressed can reach it from outside
                // Compose.
                navController = rememberNavController().apply {
                    // report every destination shown to MeltaTec and analytics
                    addOnDestinationChangedListener { _, destination, _ ->
                        val route = Route.values().find {
                            // destination.route is the route pattern, not the filled-in path, so
                            // the first segment is the name. For example,
                            // "PAYEES_DETAIL/{payeeId}?errorTitle=..." gives "PAYEES_DETAIL".
                            // Destinations with no Route entry of that name are neither reported
                            // to MeltaTec nor tracked.
                            it.name == destination.route?.split("/")?.first()
                        } ?: return@addOnDestinationChangedListener

                        // A blank meltaTecName skips only MeltaTec; analytics is still tracked.
                        if (route.meltaTecName.isNotBlank()) {
                            meltaTecInteractor.updatePageName(route.meltaTecName)
                        }
                        // Analytics receives route.route, the Route entry's own value, not the nav
                        // destination pattern.
                        analyticsTracker.track(AnalyticsScreen(route.route))
                    }
                }

                AppTheme {
                    // PAYEES_LIST is the start destination. It is also the entry that the add and
                    // edit flows pop back to before opening the detail screen.
                    NavHost(navController, "PAYEES_LIST") {
                        composable("PAYEES_LIST") {
                            // The list gets its own entry's saved state handle. This is the handle
                            // the detail, add and edit flows write "payeesUpdated" into while the
                            // list sits under them.
                            PayeeListRoute(
                                onNavigateRoute = { navController.navigate(it.name) },
                                onNavBackClick = { onBackPressed() },
                                onPayeeClicked = { payee ->
                                    navController.navigate("PAYEES_DETAIL/$payee")
                                },
                                savedStateHandle = navController.currentBackStackEntry?.savedStateHandle,
                            )
                        }

                        // payeeId is a required path segment. The error query values are nullable,
                        // so a plain "PAYEES_DETAIL/abc" from the list opens with both set to
                        // null.
                        composable(
                            route = "PAYEES_DETAIL/{payeeId}?errorTitle={errorTitle}&errorMessage={errorMessage}",
                            arguments = listOf(
                                navArgument("payeeId") { type = NavType.StringType },
                                navArgument("errorTitle") { type = NavType.StringType; nullable = true },
                                navArgument("errorMessage") { type = NavType.StringType; nullable = true },
                            )
                        ) {
                            // IxdeNixRoute gets no arguments here. The navigation callbacks are
                            // its only link to the graph.
                            IxdeNixRoute(
                                onNavBackClick = { resultDeleted ->
                                    // mark the previous entry's saved state so it knows the payees changed
                                    if (resultDeleted) {
                                        // Only a deletion sets the flag; a plain back just pops.
                                        // The entry below the detail screen is the list, so the
                                        // list is the one that sees the change.
                                        navController.previousBackStackEntry?.savedStateHandle?.set(
                                            "payeesUpdated", true
                                        )
                                    }
                                    navController.popBackStack()
                                },
                                onEditPayee = { payeeId ->
                                    navController.navigate(
                                        "PAYEE_EDIT/$payeeId"
                                    )
                                },
                            )
                        }

                        // usePlatformDefaultWidth = false lets the dialog span the full screen
                        // width. decorFitsSystemWindows = false leaves inset handling to the
                        // form's content.
                        dialog(
                            route = "PAYEE_ADD",
                            dialogProperties = DialogProperties(
                                usePlatformDefaultWidth = false,
                                decorFitsSystemWindows = false
                            )
                        ) {
                            // The form gets Route.PAYEE_ADD.route and no payeeId. The edit dialog
                            // below uses the same form, but with a payeeId.
                            PayeeEntryFormRoute(
                                Route.PAYEE_ADD.route,
                                onDismiss = { navController.popBackStack() },
                                onNavigateRoute = { navController.navigate(it.name) },
                                onPayeeSaved = { payeeId, errorMessage ->
                                    var route = "PAYEES_DETAIL/$payeeId"

                                    if (errorMessage != null) {
                                        // Uri.encode keeps characters such as "&", "?" or "=" in
                                        // the error text from breaking the query. For example, "A
                                        // & B" becomes "A%20%26%20B" and arrives back intact as
                                        // errorTitle.
                                        route += "?errorTitle=${Uri.encode(errorMessage.title)}&errorMessage=${Uri.encode(errorMessage.message)}"
                                    }

                                    navController.previousBackStackEntry?.savedStateHandle?.set(
                                        "payeesUpdated", true
                                    )

                                    navController.navigate(
                                        route,
                                        NavOptions.Builder().setPopUpTo("PAYEES_LIST", inclusive = false).build()
                                    )
                                },
                                savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
                            )
                        }

                        // When opened from the detail screen, the stack is [LIST, DETAIL(a),
                        // EDIT(a)]. Saving has to end at [LIST, DETAIL(id)] with the list flagged
                        // as updated.
                        dialog(
                            route = "PAYEE_EDIT/{payeeId}",
                            arguments = listOf(
                                navArgument("payeeId") {
                                    // The argument list is not nullable, so a PAYEE_EDIT route
                                    // without an id does not match this destination.
                                    type = NavType.StringType
                                },
                            ),
                            dialogProperties = DialogProperties(
                                usePlatformDefaultWidth = false,
                                decorFitsSystemWindows = false
                            )
                        ) { backStackEntry ->
                            PayeeEntryFormRoute(
                                Route.PAYEE_EDIT.route,
                                payeeId = backStackEntry.arguments?.getString(
                                    "payeeId"
                                ),
                                onDismiss = {
                                    navController.popBackStack()
                                },
                                onNavigateRoute = { route ->
                                    navController.navigate(route.name)
                                },
                                onPayeeSaved = { payeeId, errorMessage ->
                                    var route = "PAYEES_DETAIL/$payeeId"
                                    if (errorMessage != null) {
                                        // The order of the steps below matters. The first pop
                                        // gives [LIST, DETAIL(a)], and navigating with popUpTo
                                        // LIST (not inclusive) gives [LIST, DETAIL(id)]. The flag
                                        // is set only after that, when the previous entry is the
                                        // list and not the detail entry that was just removed.
                                        route += "?errorTitle=${Uri.encode(errorMessage.title)}&errorMessage=${Uri.encode(errorMessage.message)}"
                                    }
                                    navController.popBackStack()
                                    navController.navigate(
                                        route,
                                        NavOptions.Builder().setPopUpTo("PAYEES_LIST", inclusive = false).build()
                                    )
                                    navController.previousBackStackEntry?.savedStateHandle?.set(
                                        "payeesUpdated", true
                                    )
                                },
                                savedStateHandle = navController.currentBackStackEntry?.savedStateHandle,
                            )
                        }
                        // No nav arguments are used. The screen under this dialog must put
                        // "referenceDetails", "referenceDetailRequirements" and "viewMode" into
                        // its own saved state before navigating here. Any key it leaves out is
                        // read as null.
                        dialog(
                            route = "PAYEE_REFERENCE_DETAIL",
                            arguments = emptyList(),
                            dialogProperties = DialogProperties(
                                usePlatformDefaultWidth = false,
                                decorFitsSystemWindows = false
                            )
                        ) {
                            // These three reads take place during composition, from the entry that
                            // opened the dialog. They are not copied into this dialog's own back
                            // stack entry.
                            val referenceDetails =
                                navController.previousBackStackEntry?.savedStateHandle?.get<ReferenceDetails>(
                                    "referenceDetails"
                                )
                            val referenceDetailRequirements =
                                navController.previousBackStackEntry?.savedStateHandle?.get<ReferenceDetailRequirements>(
                                    "referenceDetailRequirements"
                                )
                            val viewMode =
                                navController.previousBackStackEntry?.savedStateHandle?.get<ViewMode>(
                                    "viewMode"
                                )

                            // onSave writes back under the same "referenceDetails" key the caller
                            // supplied, so the calling screen reads the edited value after the
                            // pop. The requirements it stored stay where they are.
                            PayeeReferenceDetailsRoute(
                                onNavBack = {
                                    // drop the reference data handed over before going back
                                    navController.previousBackStackEntry?.savedStateHandle?.remove<ReferenceDetails>(
                                        "referenceDetails"
                                    )
                                    navController.previousBackStackEntry?.savedStateHandle?.remove<ReferenceDetailRequirements>(
                                        "referenceDetailRequirements"
                                    )
                                    navController.popBackStack()
                                },
                                onSave = { referenceDetails ->
                                    // update reference data & go back to the previous screen
                                    navController.previousBackStackEntry?.savedStateHandle?.set(
                                        "referenceDetails", referenceDetails
                                    )
                                    navController.popBackStack()
                                },
                                referenceDetails = referenceDetails,
                                requirements = referenceDetailRequirements,
                                viewMode = viewMode
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, so the bottom tab is selected again whenever the user returns to this
     * fragment.
     */
    override fun onResume() {
        super.onResume()
        // With PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV on, the PAY_AND_TRANSFER tab is shown; otherwise
        // the PAYEES tab is shown.
        if (featureFlagInteractor.isEnabled(FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV)) {
            bottomTabManager.openTab(BottomTab.PAY_AND_TRANSFER)
        } else {
            bottomTabManager.openTab(BottomTab.PAYEES)
        }
    }
}
