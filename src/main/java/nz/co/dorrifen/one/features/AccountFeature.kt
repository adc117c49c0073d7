/*
 * Opens the account detail page as a web view through the base createView, with no other
 * overrides.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class AccountFeature : AbstractFeature() {
    override fun getViewType(): ViewType = ViewTypeWebView(deepLink = WebViewDestinationLink.ACCOUNT_DETAIL.value)
}
