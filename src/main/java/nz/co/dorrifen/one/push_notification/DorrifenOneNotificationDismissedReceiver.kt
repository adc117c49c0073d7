/*
 * Receives the delete broadcast that the messaging service attaches to each notification, and logs
 * a "notification-dismissed" analytics event when the user clears one.
 */
package nz.co.dorrifen.one.push_notification

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsScreenNames
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import logging.logDebug

class DorrifenOneNotificationDismissedReceiver : Hilt_DorrifenOneNotificationDismissedReceiver() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first, because the Hilt base class injects analyticsTracker in onReceive.
        super.onReceive(context, intent)
        analyticsTracker.send(
            AnalyticsEvent.Custom("notification-dismissed"),
            AnalyticsScreen(AnalyticsScreenNames.notifications)
        )
        logDebug("csx", "Push Notification dismissed")
    }
}
