/*
 * Opens the HOT_POINTS deep link as a web view through the base createView, enabled by default
 * with no further overrides.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class HotpointsFeature : AbstractFeature() {
    override fun getViewType(): ViewType = ViewTypeWebView(deepLink = WebViewDestinationLink.HOT_POINTS.value)
}
