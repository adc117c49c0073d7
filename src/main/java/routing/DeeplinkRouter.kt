package routing

import android.net.Uri
import banking.navigation.DestinationParameters
import browser.WebViewManager
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration

/**
 * Shows a web-banking destination (a WebViewDestinationLink value such as "accounts") in the web
 * view: the web app's page for it on the environment's assets host, its parameters in the query.
 */
class DeeplinkRouter(
    private val webViewManager: WebViewManager,
    private val environmentConfiguration: EnvironmentConfiguration
) {

    fun route(deepLink: String, params: DestinationParameters?, navigationState: Any?) {
        webViewManager.loadUrl(pageUrl(deepLink, params))
    }

    fun pageUrl(deepLink: String, params: DestinationParameters?): String {
        val url = Uri.parse("${environmentConfiguration.environment.baseUrl}/web-banking/${deepLink.trim('/')}").buildUpon()
        params?.toMap()?.forEach { (name, value) -> url.appendQueryParameter(name, value.toString()) }
        return url.build().toString()
    }
}
