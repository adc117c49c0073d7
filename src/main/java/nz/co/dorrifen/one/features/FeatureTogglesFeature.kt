/*
 * Describes the feature toggles entry on the More menu screen, a web view opened through the base
 * createView. It has no icon, and getTrackingEvent returns null, so it has no analytics event.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import android.content.Context
import app.features.ViewType
import app.features.ViewTypeWebView
import app.resources.BoolRes
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class FeatureTogglesFeature(private val context: Context, private val appState: AppState) : AbstractFeature(), FeatureModel {
    override fun getViewType(): ViewType = ViewTypeWebView(deepLink = WebViewDestinationLink.FEATURE_TOGGLE.value)
    private var pinned=false
    private var highlighted = false
    override fun isHighlighted(): Boolean {
        return pinned
    }

    override fun getCategory(): Int {
        return 5
    }

    override fun getTrackingEvent(): AnalyticsEvent? {
        return null
    }

    override fun isEnabled(): Boolean {
        // Both conditions must hold: the boolean resource must not ask to hide toggles, and the
        // user must be logged in. For example, a logged-in user with the resource set to true does
        // not see the entry.
        return !context.resources.getBoolean(BoolRes.hideFeatureToggles) && appState.isLoggedIn()
    }
    override fun getName(): String? {
        return title
    }
    private val title = "Feature Toggles"
    override fun isPinned(): Boolean {
        return highlighted
    }
    private var icon: Int?=null
    override fun getIcon(): Int? {
        return icon
    }
    override fun getPosition(): Int {
        return 5
    }
    override fun getMenuScreen(): MenuScreen {
        return MenuScreen.MORE
    }
}
