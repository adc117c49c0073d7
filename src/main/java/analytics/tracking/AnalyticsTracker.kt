/*
 * Forwards event and page names with their parameter maps to the Adobe MobileCore API, as tracked
 * actions and tracked states.
 */
package analytics.tracking

import com.adobe.marketing.mobile.MobileCore

class AnalyticsTracker {
    fun trackAction(action: String) {
        // Intentionally left empty.
    }

    fun trackLink(action: String) {
        // Intentionally left empty.
    }

    fun trackEvent(event: String, params: Map<String, String>) {
        MobileCore.trackAction(event, params)
    }

    fun trackPage(page: String, params: Map<String, String>) {
        MobileCore.trackState(page, params)
    }
}
