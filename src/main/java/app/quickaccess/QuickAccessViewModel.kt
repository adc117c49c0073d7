/*
 * Sends analytics events and MeltaTec page updates for a tabbed quick access screen. trackTabPage
 * maps a lowercased tab id to a MeltaTec page name. onTabSelected logs a prefixed event only when
 * the tab actually changes and has a non-empty mapped name. currentTab is the shared state that
 * suppresses repeated events.
 */
package app.quickaccess

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent as AnalyticsEvent2
import analytics.AnalyticsTracker
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2

class QuickAccessViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val meltaTecInteractor: MeltaTecInteractor2,
    private val featureFlagInteractor: FeatureFlagChecker
) : ViewModel() {

    private val quickAccessEventName = "quickAccess"

    private val accountsTabKey = "Accounts"
    private val payTransferTabKey = "PayTransfer"

    private val accountsBalanceTag = "quick-balance-accounts"
    private val paymentsBalanceTag = "quick-balance-payments"

    /**
     * Starts empty, so the first non-empty tab passed to onTabSelected always counts as a change.
     */
    private var currentTab = ""

    private val tabIndex = MutableLiveData<Int>()

    private val tabEventNames: Map<String, String>

    fun setTabIndex(index: Int) {
        // Setting LiveData.value must happen on the main thread.
        tabIndex.value = index
    }

    fun trackQuickAccessView() {
        analyticsTracker.trackEvent(AnalyticsEvent2(name = quickAccessEventName))
    }

    // Reports the selected tab to MeltaTec; tabs without a page name are ignored.
    fun trackTabPage(tabId: String) {
        // Lowercasing makes "Accounts" and "accounts" match alike. "PayTransfer" becomes
        // "paytransfer", which has no underscore, so it falls to else and nothing is sent.
        val route = tabId.lowercase()
        val pageName = when (route) {
            "accounts" -> MeltaTecPageName.QUICK_ACCESS_ACCOUNTS
            "timeline" -> MeltaTecPageName.QUICK_ACCESS_TIMELINE
            "pay_transfer" -> MeltaTecPageName.QUICK_ACCESS_PAYMENTS_AND_TRANSFERS
            "payees" -> MeltaTecPageName.QUICK_ACCESS_PAYEES
            "cards" -> MeltaTecPageName.QUICK_ACCESS_CARDS
            else -> return
        }
        meltaTecInteractor.updatePageNameFromEnum(pageName)
    }

    fun onTabSelected(tab: String) {
        // For example, selecting "Accounts" first sends Android-native-quick-balance-accounts.
        // Selecting it again sends nothing. Selecting "Timeline" then updates currentTab without
        // any event, since it has no map entry.
        if (tab.isNotEmpty() && currentTab!=tab) {
            tabEventNames[tab]?.let { eventName ->
                if (eventName.isNotEmpty()) {
                    analyticsTracker.trackEvent(AnalyticsEvent2(name = "Android-native-$eventName"))
                }
            }
            currentTab = tab
        }
    }

    init {
        // This init block follows every property initializer, so the key and tag strings are
        // already set when the map is built.
        tabEventNames = mapOf(
            accountsTabKey to accountsBalanceTag,
            payTransferTabKey to paymentsBalanceTag
        )
    }
}
