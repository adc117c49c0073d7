/*
 * Opens the profile detail web view, the same link PersonalDetailsFeature uses. It reports itself
 * enabled at all times because enabled is a fixed true value.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class ProfileDetailFeature(private val appState: AppState) : AbstractFeature() {

    private val enabled: Boolean = true
    private val destination = ViewTypeWebView(WebViewDestinationLink.PROFILE_DETAIL.value)

    override fun isEnabled() = enabled
    override fun getViewType(): ViewType = destination
}
