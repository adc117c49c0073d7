package app.navigation

import banking.navigation.BottomTabController
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.navigation.BottomTab

/**
 * Wrapper for managing operations on the bottom navigation bar
 *
 * @property appNavigator The main app navigator service
 * @property navigationBridge A mediator to the UI Navigator
 * @property featureFlagInteractor The feature flag service
 */
class BottomNavController constructor(
    private val appNavigator: Navigator2,
    private val navigationBridge: BottomTabController,
    private val featureFlagInteractor: FeatureFlagChecker,
) {

    /**
     * Information regarding the current and previously selected tabs
     */
    private var currentTab: BottomTab = BottomTab.ACCOUNTS
    /**
     * Starts equal to currentTab and holds the tab that was current before the last change.
     */
    private var previousTab: BottomTab = BottomTab.ACCOUNTS

    fun reselectCurrentTab() {
        selectTab(currentTab)
    }

    fun popBackStack() {
        navigationBridge.popBackStack()
    }

    fun clearBackStack() {
        navigationBridge.clearBackStack()
    }

    fun openTab(tab: BottomTab) {
        navigationBridge.openTab(tab)
    }

    fun isTimelineSelected(): Boolean = currentTab == BottomTab.TIMELINE

    private fun navigateToTab(tab: BottomTab) {
        val destination = when (tab) {
            BottomTab.ACCOUNTS -> NavDestination2.Accounts
            // The flag is read on every selection, so a change takes effect on the next press.
            BottomTab.PAY_AND_TRANSFER -> if (
                featureFlagInteractor.isEnabled(FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV)
            ) {
                NavDestination2.PayAndTransfersHub
            } else {
                NavDestination2.PayAndTransfer()
            }

            BottomTab.TIMELINE -> NavDestination2.Timeline
            BottomTab.PAYEES -> NavDestination2.Payees()
            BottomTab.MORE -> NavDestination2.MoreMenu
            BottomTab.CARDS -> NavDestination2.Cards
        }
        appNavigator.navigateTo(destination)
    }

    fun selectTab(tab: BottomTab) {
        // Navigation and opening run even when tab is already current; only the history update is
        // skipped.
        navigateToTab(tab)
        openTab(tab)

        // Reselecting the current tab leaves previousTab unchanged.
        if (tab != currentTab) {
            previousTab = currentTab
            currentTab = tab
        }
    }

    /**
     * Specifies that the current bottomNavigationBar page is Accounts
     */
    fun resetToAccounts() {
        currentTab = BottomTab.ACCOUNTS
        // Both are set to Accounts, so a later reselectCurrentTab also lands on Accounts.
        previousTab = currentTab
        // Unlike selectTab, this only opens the tab and calls navigateTo on no destination.
        openTab(currentTab)
    }
}
