/*
 * Points at the accounts web page but reports itself disabled, because the private enabled flag
 * starts false and nothing in the class sets it.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class FirstTimeSetupOrOnlineGuardianResetFeature : AbstractFeature() {
    private var enabled = false

    override fun getViewType(): ViewType = ViewTypeWebView(deepLink = WebViewDestinationLink.ACCOUNTS.value)

    override fun isEnabled(): Boolean {
        return enabled
    }
}
