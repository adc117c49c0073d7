package nz.co.dorrifen.one.core.composeui.components.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import androidx.compose.material3.AlertDialog as MaterialAlertDialog

data class DialogButton(val text: String, val action: () -> Unit)

/**
 * A dialog with a message, a confirm button and an optional dismiss button. Back or a tap outside
 * does what the dismiss button does, or the confirm button when there is none.
 */
@Composable
fun AlertDialog(
    text: String,
    confirmButton: DialogButton,
    title: String? = null,
    dismissButton: DialogButton? = null,
    onDismissRequest: () -> Unit = (dismissButton ?: confirmButton).action,
) = MaterialAlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = { Button(confirmButton.text, type = ButtonType.TERTIARY, onClick = confirmButton.action) },
    dismissButton = dismissButton?.let { { Button(it.text, type = ButtonType.TERTIARY, onClick = it.action) } },
    title = title?.let { { Text(text = it, color = AppTheme.colors.textPrimary) } },
    text = { Text(text = text, color = AppTheme.colors.textSecondary) },
    containerColor = AppTheme.colors.surface,
)

