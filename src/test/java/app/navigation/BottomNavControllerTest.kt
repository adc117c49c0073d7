/*
 * Plain JUnit tests of BottomNavController with recording fakes. The navigator collects each
 * destination and the tab controller each opened tab. The flag checker reports only the
 * pay-transfers hub flag, and only while hubEnabled is set. JUnit builds a new instance for each
 * test, so the lists start empty each time.
 */
package app.navigation

import androidx.fragment.app.FragmentManager
import banking.navigation.BottomTabController
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.core.navigation.NavigationTransitionType
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.navigation.BottomTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bottom bar's rules: a tab opens its destination, a reselect reopens the current tab, the hub flag picks the pay tab's screen. */
class BottomNavControllerTest {

    private val destinations = mutableListOf<NavDestination2>()
    private val openedTabs = mutableListOf<BottomTab>()
    private var hubEnabled = false

    private val controller = BottomNavController(
        object : Navigator2 {
            override fun navigateTo(destination: NavDestination2, transitionType: NavigationTransitionType?) {
                destinations += destination
            }
            override fun showFragment(fragmentManager: FragmentManager) = Unit
        },
        object : BottomTabController {
            override fun openTab(tab: BottomTab) {
                openedTabs += tab
            }
            override fun popBackStack() = Unit
            override fun clearBackStack() = Unit
        },
        object : FeatureFlagChecker {
            // The flag is read on every call, so flipping hubEnabled partway through a test
            // changes what the controller sees next.
            override fun isEnabled(flag: FeatureFlag) = hubEnabled && flag == FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV
        },
    )

    @Test
    fun reselectingReopensTheCurrentTab() {
        controller.selectTab(BottomTab.TIMELINE)
        assertTrue(controller.isTimelineSelected())

        // A reselect repeats both the navigation and the tab opening, giving two identical entries
        // in each list.
        controller.reselectCurrentTab()
        assertEquals(listOf(NavDestination2.Timeline, NavDestination2.Timeline), destinations)
        assertEquals(listOf(BottomTab.TIMELINE, BottomTab.TIMELINE), openedTabs)

        controller.resetToAccounts()
        assertFalse(controller.isTimelineSelected())
    }

    @Test
    fun thePayTabOpensTheHubOnlyWhileItsFlagIsOn() {
        controller.selectTab(BottomTab.PAY_AND_TRANSFER)
        // The flag is turned on between two selections of the same tab. The first selection lands
        // on PayAndTransfer and the second on the hub.
        hubEnabled = true
        controller.selectTab(BottomTab.PAY_AND_TRANSFER)

        assertTrue(destinations[0] is NavDestination2.PayAndTransfer)
        assertTrue(destinations[1] is NavDestination2.PayAndTransfersHub)
    }
}
