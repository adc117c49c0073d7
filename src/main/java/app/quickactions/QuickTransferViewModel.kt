/*
 * Records quick-transfer analytics through the tracker. A screen view and three named outcome
 * events (abandoned, exceeded-max, failed) are all tagged with screenEvent. One timed event is
 * driven by start, stop and reset calls that refer to it by the same literal name, and
 * trackAbandoned also starts that timer before sending its event.
 */
package app.quickactions

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel

class QuickTransferViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    private val screenEvent = AnalyticsScreen("quick-transfer")

    /**
     * Start, stop and reset repeat this exact string; if one copy changes, that call refers to a
     * different timer in the tracker.
     */
    fun startConfirmedTimeSpent() {
        analyticsTracker.startTimedEvent("quick-transfer-confirmed-time-spent")
    }

    fun stopConfirmedTimeSpent() {
        analyticsTracker.stopTimedEvent("quick-transfer-confirmed-time-spent")
    }

    fun trackScreenView() {
        analyticsTracker.trackScreen(screenEvent)
    }

    fun resetConfirmedTimeSpent() {
        analyticsTracker.resetTimedEvent("quick-transfer-confirmed-time-spent")
    }

    fun trackAbandoned() {
        startConfirmedTimeSpent()
        analyticsTracker.trackEvent(
            AnalyticsEvent.Named("quick-transfer-abandoned"), screenEvent
        )
    }

    fun trackExceededMax() {
        analyticsTracker.trackEvent(
            AnalyticsEvent.Named("quick-transfer-exceeded-max"), screenEvent
        )
    }

    fun trackFailed() {
        analyticsTracker.trackEvent(
            AnalyticsEvent.Named("quick-transfer-failed"), screenEvent
        )
    }
}
