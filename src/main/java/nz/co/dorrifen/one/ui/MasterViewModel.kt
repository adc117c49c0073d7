package nz.co.dorrifen.one.ui

import android.content.Context
import android.content.pm.PackageManager
import android.Manifest
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.common.SingleLiveEvent
import app.navigation.BottomNavController
import app.resources.ViewIds
import app.routing.DeepLinkHandler
import atomic.AtomicInteractor
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import featureflags.FeatureFlagSource
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.model.event.ShowGooglePaySplashScreenEvent
import nz.co.dorrifen.one.navigation.BottomTab
import org.greenrobot.eventbus.EventBus

/**
 * The state behind MasterActivity: which start-up screen is due, the bottom tabs, and the one-off
 * events the activity turns into screens and dialogs.
 */
internal class MasterViewModel(
    private val context: Context,
    private val appState: AppState,
    private val deepLinkHandler: DeepLinkHandler,
    private val bottomNavController: BottomNavController,
    private val featureFlagSource: FeatureFlagSource,
    private val navigator: Navigator2,
    atomicInteractor: AtomicInteractor,
) : ViewModel() {

    private val welcomeScreen = SingleLiveEvent<Unit>()
    private val googlePaySplash = SingleLiveEvent<Unit>()
    private val logout = SingleLiveEvent<Unit>()
    private val showBottomNav = SingleLiveEvent<Unit>()
    private val hideBottomNav = SingleLiveEvent<Unit>()
    private val badge = SingleLiveEvent<Int>()
    private val badgeUpdate = SingleLiveEvent<Unit>()
    private val featureDisabled = SingleLiveEvent<Unit>()
    private val settingsPrompt = SingleLiveEvent<Any>()
    private val profilePrompt = SingleLiveEvent<Any>()
    private val showLoggedInView = SingleLiveEvent<LoggedInTopFragmentDestinationArgs>()
    private val paymentConsent = SingleLiveEvent<Unit>()

    val welcomeScreenEvent: LiveData<Unit> get() = welcomeScreen
    val googlePaySplashEvent: LiveData<Unit> get() = googlePaySplash
    val logoutEvent: LiveData<Unit> get() = logout
    val showBottomNavEvent: LiveData<Unit> get() = showBottomNav
    val hideBottomNavEvent: LiveData<Unit> get() = hideBottomNav
    val badgeEvent: LiveData<Int> get() = badge
    val badgeUpdateEvent: LiveData<Unit> get() = badgeUpdate
    val featureDisabledEvent: LiveData<Unit> get() = featureDisabled
    val settingsPromptEvent: LiveData<Any> get() = settingsPrompt
    val profilePromptEvent: LiveData<Any> get() = profilePrompt
    val showLoggedInViewEvent: LiveData<LoggedInTopFragmentDestinationArgs> get() = showLoggedInView
    val paymentConsentEvent: LiveData<Unit> get() = paymentConsent

    init {
        // The badges follow the action-card count as it changes.
        viewModelScope.launch { atomicInteractor.notifications().collect { badgeUpdate.value = Unit } }
    }

    private var pushToken: String? = null
    private var welcomeFlowShown = false
    private var paymentsHidden = false

    fun setPushToken(token: String?) {
        pushToken = token
    }

    /**
     * A launch from a tapped push notification refreshes the badges.
     */
    fun handlePushFlag(flag: Int) {
        if (flag != 0) {
            badgeUpdate.value = Unit
        }
    }

    /**
     * The read-phone-state screen is due until the user has answered it, unless the permission is
     * already granted.
     */
    fun shouldShowAppStartup(): Boolean =
        !appState.isPhoneStatePermissionSelected &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED

    fun onPhoneStatePermissionSelected() {
        badgeUpdate.value = Unit
    }

    /**
     * Refreshes the feature flags from the bank, and shows the bottom tabs only when logged in.
     */
    fun startUp() {
        viewModelScope.launch { featureFlagSource.refreshFlags() }
        if (appState.isLoggedIn) {
            showBottomNav.value = Unit
        } else {
            hideBottomNav.value = Unit
        }
    }

    /**
     * A logged-in user is taken to the logged-in view, at the link that waited for the login if any;
     * the login itself is shown by the logged-out home.
     */
    fun startLogin(guest: Boolean) {
        if (appState.isLoggedIn) {
            showLoggedInView.value = LoggedInTopFragmentDestinationArgs(takePendingLink() ?: NavDestination2.Accounts, null)
        }
    }

    fun loginRefresh(clearPins: Boolean, message: String?) {
        hideBottomNav.value = Unit
    }

    fun goBackStep() {
        bottomNavController.popBackStack()
    }

    fun onLoadingShown(mode: Int) {
    }

    fun onTemporaryPasswordMissing() {
        logout.value = Unit
    }

    fun handleDeepLink(link: String) {
        deepLinkHandler.handleDeepLink(link)
        openPendingLinkWhenLoggedIn()
    }

    fun handleUri(uri: Uri) {
        if (deepLinkHandler.isAppDeepLink(uri.toString())) {
            deepLinkHandler.handleDeepLink(uri.toString())
        } else {
            deepLinkHandler.handleWebViewLink(uri)
        }
        openPendingLinkWhenLoggedIn()
    }

    /**
     * A logged-in app opens the link at once; a logged-out one keeps it for the login, which the
     * logged-out home shows for it.
     */
    private fun openPendingLinkWhenLoggedIn() {
        if (appState.isLoggedIn) {
            takePendingLink()?.let { showLoggedInView.value = LoggedInTopFragmentDestinationArgs(it, null) }
        }
    }

    private fun takePendingLink(): NavDestination2? =
        deepLinkHandler.pendingLoginDeepLink?.destination.also { deepLinkHandler.clearPendingLoginDeepLink() }

    fun onPause() {
    }

    fun onPostResume() {
        if (appState.isLoggedIn) {
            badgeUpdate.value = Unit
        }
    }

    fun onRequestCodeOk() {
        badgeUpdate.value = Unit
    }

    fun requestGooglePaySplash() {
        googlePaySplash.value = Unit
    }

    fun onPromptsUpdated() {
        badgeUpdate.value = Unit
    }

    fun prepareFeatures() {
    }

    fun showTabs() {
        showBottomNav.value = Unit
    }

    /**
     * The notifications item opens the action-card list, which is no tab of the bottom navigation
     * controller's.
     */
    fun selectTab(itemId: Int) {
        if (itemId == ViewIds.navNotifications) navigator.navigateTo(NavDestination2.Notifications)
        tabFor(itemId)?.let { bottomNavController.selectTab(it) }
        badge.value = itemId
    }

    fun highlightTab(tab: BottomTab) {
        menuItemFor(tab)?.let { badge.value = it }
    }

    fun isPaymentsHidden(): Boolean = paymentsHidden

    /**
     * After the first logged-in view of a session, the Google Pay splash is asked for (MasterActivity
     * shows it by the bank's flag) and the push notification welcome sheet is offered once, unless
     * the permission prompt was already shown.
     */
    fun markLoggedInViewShown() {
        if (welcomeFlowShown) return
        welcomeFlowShown = true
        EventBus.getDefault().post(ShowGooglePaySplashScreenEvent())
        if (!appState.wasPermissionPromptShown()) welcomeScreen.value = Unit
    }

    fun resetWelcomeFlow() {
        welcomeFlowShown = false
    }

    fun onWorklightUrlSet() {
    }

    private fun tabFor(itemId: Int): BottomTab? = when (itemId) {
        ViewIds.navHome, ViewIds.navAccounts -> BottomTab.ACCOUNTS
        ViewIds.navPayments -> BottomTab.PAY_AND_TRANSFER
        ViewIds.navMore -> BottomTab.MORE
        else -> null
    }

    private fun menuItemFor(tab: BottomTab): Int? = when (tab) {
        BottomTab.ACCOUNTS -> ViewIds.navAccounts
        BottomTab.PAY_AND_TRANSFER -> ViewIds.navPayments
        BottomTab.TIMELINE -> ViewIds.navNotifications
        BottomTab.MORE -> ViewIds.navMore
        else -> null
    }
}
