/*
 * Sends the Open and Apply destination to a web view whose link comes from WebViewDestinationLink;
 * the view type is built once and returned on every getViewType call.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class OpenAndApplyFeature : AbstractFeature() {

    private val destination = ViewTypeWebView(WebViewDestinationLink.OPEN_AND_APPLY.value)

    override fun getViewType(): ViewType {
        return destination
    }
}
