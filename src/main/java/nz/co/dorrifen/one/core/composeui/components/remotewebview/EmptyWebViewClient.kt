package nz.co.dorrifen.one.core.composeui.components.remotewebview

import android.webkit.WebViewClient

/**
 * [WebViewClient] without any overrides.
 */
internal class EmptyWebViewClient : WebViewClient()
