/*
 * Builds one DesignSystemSpacing from twelve dp values, descending from 64.dp to 0.dp, and
 * getSizeTokens returns that same instance every time.
 */
package app.designtokens

import androidx.compose.ui.unit.dp
import app.designsystem.DesignSystemSpacing

private val sizeTokens = DesignSystemSpacing(
    64.dp,
    56.dp,
    48.dp,
    44.dp,
    40.dp,
    32.dp,
    24.dp,
    16.dp,
    12.dp,
    8.dp,
    4.dp,
    0.dp,
)

fun getSizeTokens() = sizeTokens
