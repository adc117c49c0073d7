/*
 * Describes the contact preferences entry on the profile menu screen, which opens a web view for
 * its deep link through the base createView. It is always enabled and returns fixed menu data:
 * category 2, position 0, a drawable icon and a named analytics event.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import app.features.ViewType
import app.features.ViewTypeWebView
import app.resources.DrawableRes
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class ContactPreferencesFeature : AbstractFeature(), FeatureModel {

    override fun getCategory(): Int {
        return 2
    }

    private var pinned = false
        private var highlighted = false
            /**
             * Returns false: neither this nor isPinned has its field set anywhere in the class, so
             * the entry is never shown as highlighted or pinned.
             */
            override fun isHighlighted(): Boolean {
                return pinned
            }
    override fun getViewType(): ViewType = ViewTypeWebView(deepLink = WebViewDestinationLink.CONTACT_PREFRENCES.value)

    override fun isEnabled(): Boolean = true

    private val trackingEvent = AnalyticsEvent.Named(eventID = "contact-preferences")

    override fun getTrackingEvent(): AnalyticsEvent.Named {
        return trackingEvent
    }
    private val title = "Contact preferences"

    private val iconRes = DrawableRes.iconContactPreferences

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
