/*
 * Renders the consent web page and connects it to the view model. The route collects the view
 * model's state and asks it once to read the request from the fragment arguments. It then sends
 * page navigation events back to the view model. The screen creates a RemoteWebView only after the
 * address becomes non-empty. Whenever a page finishes loading, it sets window.authorisationToken
 * to the quoted access token, if one is present.
 */
package nz.co.dorrifen.one.feature.paymentconsent.internal

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.quoting.QuoteEscaper
import nz.co.dorrifen.one.core.composeui.components.remotewebview.RemoteWebView

@Composable
fun PaymentConsentRoute(bundle: Bundle?, model: PaymentConsentViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so
    // updates made during that time show up on return.
    val state by model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on Unit, so this runs once when the route enters composition and not on recomposition;
    // a later change to bundle is not read again.
    LaunchedEffect(Unit) {
        model.loadObaRequest(bundle)
    }

    PaymentConsentScreen(
        token = state.token,
        url = state.url,
        onOpenUrl = { url -> model.openUrl(context, url) },
        onHandleUrl = { handledUrl -> model.handleUrl(handledUrl) },
    )
}

@Composable
fun PaymentConsentScreen(
    token: String?,
    url: String,
    onOpenUrl: (String) -> Unit,
    onHandleUrl: (String?) -> Unit,
) {
    Scaffold { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding), contentAlignment = Alignment.TopStart) {
            Surface(
                modifier = Modifier.fillMaxSize(),
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    // Hands the token to the loaded page once its JavaScript is ready
                    val onJavaScriptLoaded = remember(token) {
                        { webView: WebView, _: String ->
                            if (token != null) {
                                val tokenJsQuoted = QuoteEscaper.quote(token)
                                webView.loadUrl(
                                    "javascript:(function f() { window.authorisationToken=${tokenJsQuoted}; })()",
                                )
                            }
                        }
                    }
                    // RemoteWebView loads its url only when made, so it is made once the request's
                    // address is known (the route reads it after the first composition).
                    if (url.isNotEmpty()) {
                        RemoteWebView(
                            true,
                            url = url,
                            onPageStarted = onHandleUrl,
                            onPageFinished = onJavaScriptLoaded,
                            onUrlLoading = onOpenUrl,
                        )
                    }
                }
            }
        }
    }
}
