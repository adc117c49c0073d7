/*
 * Gives logged-in users the payments web view. The destination is built once from
 * WebViewDestinationLink.PAYMENTS and returned on every getViewType call.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class PaymentFeature(private val appState: AppState) : AbstractFeature() {

    private val destination = ViewTypeWebView(WebViewDestinationLink.PAYMENTS.value, true)

    override fun isEnabled() = appState.isLoggedIn

    override fun getViewType(): ViewType {
        return destination
    }
}
