/*
 * Lays out a back button, the document's title and a WebView that fills the rest of the screen.
 * The system back key and the button both call onNavigateToPrevious, so the caller decides what
 * leaving means.
 */
package nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * One of the bank's documents in a web view, with a way back to the screen that opened it.
 */
@Composable
fun EmbeddedWebViewScreen(onNavigateToPrevious: () -> Unit, viewType: EmbeddedWebViewType) {
    // Catches the system back press while the screen is composed, so it never reaches the
    // WebView's own history.
    BackHandler(onBack = onNavigateToPrevious)
    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        TextButton(onClick = onNavigateToPrevious) {
            Text(text = stringResource(R.string.embedded_web_view_back), color = AppTheme.colors.textPrimary)
        }
        Text(
            text = stringResource(viewType.titleRes),
            color = AppTheme.colors.textPrimary,
            style = MaterialTheme.typography.titleLarge,
        )
        // The factory runs once when the view is created; a later viewType change on recomposition
        // does not load the new URL.
        AndroidView(
            modifier = Modifier.fillMaxWidth().weight(1f),
            factory = { context ->
                WebView(context).apply {
                    // Setting a client keeps link navigation inside this view.
                    webViewClient = WebViewClient()
                    loadUrl(viewType.url)
                }
            },
        )
    }
}
