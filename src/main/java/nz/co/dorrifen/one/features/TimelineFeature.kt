/*
 * Describes the timeline feature as a web view on the TIMELINE link's value, with tabView set.
 */
package nz.co.dorrifen.one.features

import app.features.ViewType
import app.features.ViewTypeWebView
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

/**
 * Timeline web view, a bottom tab.
 */
class TimelineFeature : AbstractFeature() {
    override fun getViewType(): ViewType = ViewTypeWebView(WebViewDestinationLink.TIMELINE.value, tabView = true)
}
