/*
 * Describes the tax certificates feature as a web view whose page is the TAX_CERTIFICATES link's
 * value.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

/**
 * Tax certificates web view.
 */
class TaxCertificatesFeature : AbstractFeature() {
    override fun getViewType(): ViewType = ViewTypeWebView(WebViewDestinationLink.TAX_CERTIFICATES.value)
}
