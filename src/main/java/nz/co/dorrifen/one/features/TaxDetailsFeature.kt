/*
 * Describes the tax details feature as a web view whose page is the TAX_DETAILS link's value.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

/**
 * Tax details web view.
 */
class TaxDetailsFeature : AbstractFeature() {
    override fun getViewType(): ViewType = ViewTypeWebView(WebViewDestinationLink.TAX_DETAILS.value)
}
