package tracking

import analytics.Analytics
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.view.View

/** Reports a shown view as a view of the page its screen has set in Analytics.pageName. */
class ViewTracker(private val analyticsTracker: AnalyticsTracker) {
    fun trackView(view: View) {
        Analytics.pageName?.let { analyticsTracker.trackScreen(AnalyticsScreen(it)) }
    }
}
