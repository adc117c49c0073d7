/*
 * Gives logged-in users the planned payments web view, built once from
 * WebViewDestinationLink.PLANNED_PAYMENTS and returned on every getViewType call.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class PlannedPaymentsFeature(private val appState: AppState) : AbstractFeature() {

    private val destination = ViewTypeWebView(WebViewDestinationLink.PLANNED_PAYMENTS.value)

    override fun isEnabled() = appState.isLoggedIn
    override fun getViewType(): ViewType = destination
}
