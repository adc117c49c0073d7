/*
 * Describes the Alerts menu entry on the profile screen. It opens a web view for the alerts deep
 * link and supplies fixed menu data: category 4, position 0, a named analytics event and a
 * drawable icon. It is always enabled.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import app.features.ViewType
import app.features.ViewTypeWebView
import app.resources.DrawableRes
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class AlertsFeature : AbstractFeature(), FeatureModel {
    override fun getViewType(): ViewType = ViewTypeWebView(deepLink = WebViewDestinationLink.ALERTS.value)
    override fun getCategory(): Int {
        return 4
    }

    private var pinned = false
    private var highlighted = false
    /**
     * Always false, as the field it returns is never assigned in this class; isPinned likewise
     * always returns false.
     */
    override fun isHighlighted(): Boolean {
        return pinned
    }

    override fun isEnabled(): Boolean = true

    private val trackingEvent = AnalyticsEvent.Named(eventID = "alerts")

    override fun getTrackingEvent(): AnalyticsEvent.Named {
        return trackingEvent
    }
    private val title = "Alerts"

    private val iconRes = DrawableRes.iconAlerts

    override fun getIcon(): Int? {
        return iconRes
    }

    override fun getName(): String? {
        return title
    }

    override fun isPinned(): Boolean {
        return highlighted
    }

    override fun getMenuScreen(): MenuScreen {
        return MenuScreen.PROFILE
    }

    override fun getPosition(): Int {
        return 0
    }
}
