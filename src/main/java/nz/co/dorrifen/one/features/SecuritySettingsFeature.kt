/*
 * Describes the security settings feature as a web view whose page is the PROFILE_SECURITY link's
 * value.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

/**
 * Security settings web view.
 */
class SecuritySettingsFeature : AbstractFeature() {
    override fun getViewType(): ViewType = ViewTypeWebView(WebViewDestinationLink.PROFILE_SECURITY.value)
}
