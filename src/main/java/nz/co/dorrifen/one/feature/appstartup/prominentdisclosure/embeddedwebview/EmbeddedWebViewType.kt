package nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview

import androidx.annotation.StringRes
import nz.co.dorrifen.one.R

/**
 * The bank's documents shown inside the app, with the page each is read from.
 */
enum class EmbeddedWebViewType(@StringRes val titleRes: Int, val url: String) {
    PRIVACY_POLICY(R.string.embedded_web_view_privacy_policy, "https://www.bank.example/privacy"),
    TnC(R.string.embedded_web_view_terms, "https://www.bank.example/terms"),
}
