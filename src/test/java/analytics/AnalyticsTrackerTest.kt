/*
 * Robolectric tests of AnalyticsTracker through real view models. Screen and action hits must
 * reach MobileCore with the shared GlobalAnalyticsState in their context data. Timed events must
 * become a Dynatrace action plus a single hit carrying a duration. Each test reads only the hits
 * recorded after it starts.
 */
package analytics

import app.findus.FindUsViewModel
import app.quickactions.QuickTransferViewModel
import com.adobe.marketing.mobile.MobileCore
import com.dynatrace.android.agent.Dynatrace
import nz.co.dorrifen.one.core.analytics.variable.LoginType
import nz.co.dorrifen.one.core.analytics.variable.OnlineBankingFeatures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private val state = GlobalAnalyticsState().apply {
        loginType = LoginType.PIN
        features.add(OnlineBankingFeatures.BALANCES)
    }
    private val tracker = AnalyticsTracker(state)

    /**
     * Skips the hits recorded before the test, because MobileCore's hit list is read as a whole.
     */
    private fun newHits(before: Int) = MobileCore.getHits().drop(before)

    @Test
    fun screensAndActionsReachAdobeWithTheirScreenAndTheGlobalState() {
        val before = MobileCore.getHits().size
        val findUs = FindUsViewModel(tracker)
        findUs.viewList()
        findUs.trackLocateMe()
        tracker.setScreen("FullLogin")
        tracker.track(AnalyticsEvent("didStartLogin"))

        // Destructuring takes the first three new hits in order: the list screen, the locate-me
        // action, then the screenless login event.
        val (screen, action, screenless) = newHits(before)
        assertEquals("state find-us/atm-branch/list", "${screen.type} ${screen.name}")
        assertEquals("PIN", screen.contextData["loginType"])
        assertEquals("BALANCES", screen.contextData["onlineBankingFeatures"])
        assertEquals("action find-us-locate-me", "${action.type} ${action.name}")
        assertEquals("find-us/atm-branch", action.contextData["pageName"])
        // An event tracked without a screen is reported against the current page.
        assertEquals("FullLogin", screenless.contextData["pageName"])
    }

    @Test
    fun timedEventIsADynatraceActionReportedWithItsDurationWhenStopped() {
        val before = MobileCore.getHits().size
        val quickTransfer = QuickTransferViewModel(tracker)
        quickTransfer.startConfirmedTimeSpent()
        quickTransfer.stopConfirmedTimeSpent()
        tracker.startTimer("login-time")
        // The login timer is reset before it is stopped, and the hit list below holds only the
        // quick transfer event.
        tracker.resetTimedEvent("login-time")
        tracker.stopTiming("login-time")

        val action = Dynatrace.getActions().last { it.name == "quick-transfer-confirmed-time-spent" }
        assertTrue(action.isLeft)
        val hits = newHits(before)
        assertEquals(listOf("quick-transfer-confirmed-time-spent"), hits.map { it.name })
        // The duration arrives in the context data as a string. It is only required to be
        // non-negative, because the start and stop calls follow each other directly and zero is
        // possible.
        assertTrue(hits[0].contextData.getValue("duration").toLong() >= 0)
    }
}
