/*
 * Describes a web view menu entry on the FIND_AND_CONTACT_US screen. It is enabled while the user
 * is logged in and is tracked with the named analytics event menu-notifyOfTravel.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import app.features.ViewType
import app.features.ViewTypeWebView
import app.resources.DrawableRes
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

/**
 * Enables the Notify of Travel screen.
 */
class NotifyTravelFeature(private val appState: AppState) : AbstractFeature(), FeatureModel {
    private var highlighted = false

    private var visible = false

    private val sortOrder = 1

    private val title = "Notify Examplebank of my travel"
    private val iconRes = DrawableRes.notifyTravel
    /**
     * Built once, so every getViewType call returns the same instance.
     */
    private val destination = ViewTypeWebView(WebViewDestinationLink.NOTIFY_TRAVEL.value) as ViewType
    private val analytics = AnalyticsEvent.Named("menu-notifyOfTravel")
    private val menuScreen: MenuScreen = MenuScreen.FIND_AND_CONTACT_US

    /**
     * Position 3 is kept separately from sortOrder, which is 1.
     */
    override fun position() = 3
    /**
     * Visibility is a stored flag that starts false and does not depend on isEnabled.
     */
    override fun isVisible() = visible
    override fun isEnabled() = appState.isLoggedIn
    override fun getIcon() = iconRes
    override fun getName() = title
    override fun getViewType(): ViewType = destination
    override fun analyticsEvent(): AnalyticsEvent.Named = analytics
    override fun sortOrder() = sortOrder
    override fun menuScreen() = menuScreen
    override fun isHighlighted() = highlighted
}
