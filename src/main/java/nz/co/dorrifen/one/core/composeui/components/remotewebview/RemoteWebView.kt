package nz.co.dorrifen.one.core.composeui.components.remotewebview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView

/**
 * [RemoteWebView] is used to display web content provided by a remote URL.
 *
 * @param domStorageEnabled If true, DOM local storage and database will be enabled
 * @param url The URL to be loaded into the web view
 * @param onPageStarted The callback invoked when the page starts loading
 * @param onPageFinished The callback invoked when the web view finishes loading its content
 * @param onUrlLoading The callback invoked when any link is clicked inside the web view.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun RemoteWebView(
    domStorageEnabled: Boolean,
    url: String,
    onPageStarted: ((url: String?) -> Unit)?,
    onPageFinished: ((url: WebView, value: String) -> Unit)?,
    onUrlLoading: ((url: String) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // In previews, a bare WebView is shown with default settings and no URL, so nothing is
    // fetched.
    if (LocalInspectionMode.current) {
        AndroidView(factory = { context ->
            WebView(context).apply {
                // Setting any client, even one without overrides, keeps link navigation inside
                // this view.
                webViewClient = EmptyWebViewClient()
            }
        }, modifier = modifier.fillMaxSize(), update = {})
    } else {

        // The keys list every value the factory captures, so the lambda is rebuilt whenever one of
        // them changes.
        val factory = remember(domStorageEnabled, onPageStarted, onPageFinished, onUrlLoading, url) {
            { context: Context ->
                WebView(context).apply {
                    settings.apply {
                        // Enable JavaScript.
                        javaScriptEnabled = true
                        this.domStorageEnabled = domStorageEnabled
                        // Disable any content provider access
                        allowContentAccess = false
                        // Disable local file access
                        allowFileAccess = false
                        // Disable geolocation
                        setGeolocationEnabled(false)
                        // These two setters are deprecated from API 30, so they are only called up
                        // to API 29.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            // This only applies to content loaded with file scheme or the file scheme specific version of APIs.
                            @Suppress("DEPRECATION")
                            allowFileAccessFromFileURLs = false
                            @Suppress("DEPRECATION")
                            allowUniversalAccessFromFileURLs = false
                        }
                    }

                    // Set before loadUrl so the start of the first page already reaches
                    // onPageStarted.
                    webViewClient = CallbackWebViewClient(onPageStarted, onPageFinished, onUrlLoading)

                    // The URL is loaded when the view is created; the update block reloads it only
                    // when the caller passes a different URL.
                    tag = url
                    loadUrl(url)
                }
            }
        }
        AndroidView(factory = factory, modifier = modifier.fillMaxSize(), update = { webView ->
            webView.webViewClient = CallbackWebViewClient(onPageStarted, onPageFinished, onUrlLoading)
            if (webView.tag != url) {
                webView.tag = url
                webView.loadUrl(url)
            }
        })
    }
}
