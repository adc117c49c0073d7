package nz.co.dorrifen.one.core.composeui.components.remotewebview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Forwards page events to optional callbacks; a null callback is skipped.
 */
internal class CallbackWebViewClient(
    private val onPageStarted: ((String?) -> Unit)?,
    private val onPageFinished: ((WebView, String) -> Unit)?,
    private val onUrlLoading: ((String) -> Unit)?,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        onPageFinished?.invoke(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        onPageStarted?.invoke(url)
    }

    /**
     * Returning false lets the view load the link itself, so onUrlLoading can only observe, not
     * cancel. A null request reaches the callback as the string "null".
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // The web view gets the link clicks first, we need to know the exact location
        // to make a decision.
        onUrlLoading?.invoke(request?.url.toString())
        return false // return false so the web view keep loading the clicked link
    }

    /**
     * Older platform versions call this overload instead of the request-based one.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        // The web view gets the link clicks first, we need to know the exact location
        // to make a decision.
        onUrlLoading?.invoke(url.toString())
        return false // return false so the web view keep loading the clicked link
    }
}
