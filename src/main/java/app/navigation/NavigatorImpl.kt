package app.navigation

import androidx.fragment.app.FragmentManager
import app.features.FeatureManager
import app.features.ViewInstance
import app.features.ViewInstanceNative
import app.features.ViewInstanceWebView
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import org.greenrobot.eventbus.EventBus as EventBus2
import nz.co.dorrifen.core.navigation.NavigationTransitionType
import nz.co.dorrifen.one.features.AccountFeature
import nz.co.dorrifen.one.features.AccountsFeature
import nz.co.dorrifen.one.features.FirstTimeSetupOrOnlineGuardianResetFeature
import nz.co.dorrifen.one.features.HotpointsFeature
import nz.co.dorrifen.one.features.ManageCardsFeature
import nz.co.dorrifen.one.features.MoreMenuFeature
import nz.co.dorrifen.one.features.NotificationsFeature
import nz.co.dorrifen.one.features.OpenAndApplyFeature
import nz.co.dorrifen.one.features.PayAndTransfersHubFeature
import nz.co.dorrifen.one.features.PayeesFeature
import nz.co.dorrifen.one.features.PaymentConsentFeature
import nz.co.dorrifen.one.features.PaymentFeature
import nz.co.dorrifen.one.features.PlannedPaymentsFeature
import nz.co.dorrifen.one.features.PushNotificationsFeature
import nz.co.dorrifen.one.features.SecuritySettingsFeature
import nz.co.dorrifen.one.features.TaxCertificatesFeature
import nz.co.dorrifen.one.features.TaxDetailsFeature
import nz.co.dorrifen.one.features.TemporaryPasswordLoginFeature
import nz.co.dorrifen.one.features.TimelineFeature
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.one.model.event.RoutingRequestEvent

/**
 * Maps each destination to its feature's view and posts a routing request on the event bus. After
 * an Account destination, native views are routed through Accounts first.
 */
class NavigatorImpl(
    private val featuresManager: FeatureManager,
    private val eventBus: EventBus2,
) : Navigator2 {

    /**
     * True when the previous navigateTo call targeted an Account destination.
     */
    private var wasOnAccounts = false

    /**
     * Routes to the Accounts web view first, then to the given view.
     */
    private fun routeToAccountsThen(viewInstance: ViewInstance) {
        val accountsWebViewInstance = ViewInstanceWebView(WebViewDestinationLink.ACCOUNTS.value, null, true)
        // The caller's transition type is ignored on this path; both events use NONE.
        val transitionType = NavigationTransitionType.NONE
        // Order matters: the Accounts web view is requested before the target view.
        eventBus.post(RoutingRequestEvent(accountsWebViewInstance, transitionType))
        eventBus.post(RoutingRequestEvent(viewInstance, transitionType))
    }

    override fun navigateTo(destination: NavDestination2, transitionType: NavigationTransitionType?) {
        // This when has no else branch, so a new destination fails compilation until it is mapped
        // here.
        val featureClass = when (destination) {
            NavDestination2.Accounts -> AccountsFeature::class
            is NavDestination2.Account -> AccountFeature::class
            is NavDestination2.PayAndTransfer -> PaymentFeature::class
            is NavDestination2.PayAndTransfersHub -> PayAndTransfersHubFeature::class
            is NavDestination2.PlannedPayments -> PlannedPaymentsFeature::class
            NavDestination2.Cards -> ManageCardsFeature::class
            NavDestination2.Hotpoints -> HotpointsFeature::class
            NavDestination2.Timeline -> TimelineFeature::class
            is NavDestination2.Payees -> PayeesFeature::class
            NavDestination2.MoreMenu -> MoreMenuFeature::class
            NavDestination2.OpenOrApply -> OpenAndApplyFeature::class
            NavDestination2.PushNotifications -> PushNotificationsFeature::class
            NavDestination2.Notifications -> NotificationsFeature::class
            NavDestination2.SecuritySettings -> SecuritySettingsFeature::class
            NavDestination2.TaxCertificates -> TaxCertificatesFeature::class
            NavDestination2.TaxDetails -> TaxDetailsFeature::class
            is NavDestination2.TemporaryPasswordLogin -> TemporaryPasswordLoginFeature::class
            is NavDestination2.PaymentConsent -> PaymentConsentFeature::class
            NavDestination2.FirstTimeSetupOrOnlineGuardianReset -> FirstTimeSetupOrOnlineGuardianResetFeature::class
        }
        // Throws IllegalArgumentException if the feature creates no view for this payload.
        val view = requireNotNull(featuresManager.findFeature(featureClass).createView(destination.payload)) {
            "The AbstractFeature classes listed above all have non-null view types"
        }
        // Only native views go through Accounts; web views are posted directly even after an
        // Account destination.
        if (wasOnAccounts && view is ViewInstanceNative) {
            routeToAccountsThen(view)
        } else {
            eventBus.post(RoutingRequestEvent(view, transitionType ?: NavigationTransitionType.NONE))
        }
        // Updated after posting, so the check above always sees the destination of the previous
        // call.
        wasOnAccounts = destination is NavDestination2.Account
    }

    override fun showFragment(fragmentManager: FragmentManager) {
        // With one entry or none, Accounts is shown instead of popping.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
        } else {
            navigateToAccounts()
        }
    }

    /**
     * The risk check a web page asks for: the first-time setup page over the current screen. Its
     * end (the page's LOGOUT while logged out) runs the risk analysis that WebViewFragment's
     * "riskAnalysis" callback completes.
     */
    fun showRiskDialog(fragmentManager: FragmentManager) {
        eventBus.post(RoutingRequestEvent(ViewInstanceWebView(WebViewDestinationLink.FIRST_TIME_SETUP.value, null, false), NavigationTransitionType.NONE))
    }

    fun navigateToAccounts() {
        // Relies on the default transition type of navigateTo.
        navigateTo(NavDestination2.Accounts)
    }
}
