/*
 * Draws one of four button styles with material3. ButtonType picks a filled, outlined or text
 * button. Each one shares the same label, the caller's modifier and click handler, and passes
 * active as enabled.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import androidx.compose.material3.Button as MaterialButton

/** PRIMARY is filled, SECONDARY outlined, TERTIARY a plain text button, PRIMARY_LINK underlined link text. */
enum class ButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    PRIMARY_LINK,
}

/**
 * The app's button. An inactive button is drawn in the disabled colours and takes no clicks.
 */
@Composable
fun Button(
    text: String,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.PRIMARY,
    active: Boolean = true,
    onClick: () -> Unit,
) {
    // Read once here so every branch uses the same theme colours.
    val colors = AppTheme.colors
    // One label serves every type; only PRIMARY_LINK underlines it.
    val label = @Composable {
        Text(text = text, textDecoration = if (type == ButtonType.PRIMARY_LINK) TextDecoration.Underline else null)
    }
    when (type) {
        // Only this type sets both container and content colours for the enabled and disabled
        // states.
        ButtonType.PRIMARY -> MaterialButton(
            onClick = onClick,
            modifier = modifier,
            enabled = active,
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.buttonPrimaryBackground,
                contentColor = colors.buttonPrimaryText,
                disabledContainerColor = colors.buttonDisabledBackground,
                disabledContentColor = colors.buttonDisabledText,
            ),
        ) { label() }

        // The border colour also follows active: primary when active, the disabled background
        // colour when not.
        ButtonType.SECONDARY -> OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = active,
            border = BorderStroke(1.dp, if (active) colors.primary else colors.buttonDisabledBackground),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = colors.primary,
                disabledContentColor = colors.buttonDisabledText,
            ),
        ) { label() }

        // TERTIARY and PRIMARY_LINK share a text button. They differ only in content colour (link
        // versus primary) and the underline the label adds.
        ButtonType.TERTIARY, ButtonType.PRIMARY_LINK -> TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = active,
            colors = ButtonDefaults.textButtonColors(
                contentColor = if (type == ButtonType.PRIMARY_LINK) colors.link else colors.primary,
                disabledContentColor = colors.buttonDisabledText,
            ),
        ) { label() }
    }
}
