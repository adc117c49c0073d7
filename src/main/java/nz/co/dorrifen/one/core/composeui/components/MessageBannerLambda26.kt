/*
 * Provides two column-scoped body slots with no theme colours. One is a password-expiry notice and
 * closing thanks in a single Text; the other is the fixed error sentence.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Unlike MessageBannerLambda20PasswordExpiry, this puts the whole notice in one Text with no
 * spacer or accent line.
 */
internal val MessageBannerLambda26: @Composable ColumnScope.() -> Unit = {
    Text("Your password will expire on 24 Apr 2024, Please change your password as soon as possible. Thank you!")
}

/** The fixed error sentence, with no theme colour. */
internal val MessageBannerLambda26Message: @Composable ColumnScope.() -> Unit = {
    Text("We encountered an issue. Please refresh or try again later.")
}
