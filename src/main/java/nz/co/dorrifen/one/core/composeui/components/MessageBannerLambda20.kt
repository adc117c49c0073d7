/*
 * Defines two column-scoped banner bodies. One shows the plain error sentence with default text
 * styling. The other shows a password-expiry notice as three theme-coloured lines in a nested
 * Column, so the notice stays one block inside whatever column hosts it.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Same fixed error sentence as the other body slots; it sets no colour, so it takes the
 * surrounding default text style.
 */
internal val MessageBannerLambda20: @Composable ColumnScope.() -> Unit = {
    Text("We encountered an issue. Please refresh or try again later.")
}

/**
 * Password-expiry message: the first line in the accent colour, then an 8dp gap and two body lines.
 */
internal val MessageBannerLambda20PasswordExpiry: @Composable ColumnScope.() -> Unit = {
    Column {
        Text("Your password will expire on 24 Apr 2024, Please change your password as soon as possible.", color = AppTheme.colors.accent)
        // Keeps the accent line visually apart from the two bodyText lines, which sit together
        // with no gap between them.
        Spacer(Modifier.height(8.dp))
        Text("To login after password expired, you need contact call center to reset your password.", color = AppTheme.colors.bodyText)
        Text("Thank you!", color = AppTheme.colors.bodyText)
    }
}
