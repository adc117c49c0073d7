/*
 * Renders a bottom sheet's body from top to bottom: a centred title, optional caller content, then
 * up to two action buttons driven by BottomSheetModel button states. HIDDEN or null actions drop
 * both the button and the spacer above it. When the primary action is LOADING, its label is
 * blanked, a spinner is drawn over it, and an undimmed dialog is opened that captures touches
 * until the state changes. The secondary action uses the tertiary button style.
 */
package nz.co.dorrifen.one.core.composeui.components.bottomsheet

import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButton
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@Composable
private fun ActionButtonWithLoading(
    text: String,
    onClick: () -> Unit,
    state: BottomSheetModel.BottomSheetButtonState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .height(40.dp)
            .fillMaxWidth(),
    ) {
        Button(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            type = ButtonType.PRIMARY,
            active = state != BottomSheetModel.BottomSheetButtonState.DISABLED,
        ) {
            // LOADING still sets the active flag (only DISABLED clears it), but taps are dropped
            // here, so the action cannot fire again while it is loading.
            if (state == BottomSheetModel.BottomSheetButtonState.ACTIVE) {
                onClick()
            }
        }

        // The spinner is centred over the button in the same 40dp box, and the caller passes an
        // empty label in this state so the two don't overlap.
        if (state == BottomSheetModel.BottomSheetButtonState.LOADING) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.Center),
                color = AppTheme.colors.accent,
                trackColor = Color.Transparent,
            )
        }
    }
}

// Undimmed full-screen dialog that swallows touches while the primary action is loading.
@Composable
private fun BlockUserInteractionDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
) {
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // The cast relies on the Compose Dialog content view having a DialogWindowProvider parent.
        // Clearing FLAG_DIM_BEHIND keeps the sheet visible under the dialog's window.
        val window = (LocalView.current.parent as DialogWindowProvider).window
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        Box(
            modifier = modifier
                .fillMaxSize(),
        )
    }
}

@Composable
fun BottomSheetContentWithActions(
    modifier: Modifier = Modifier,
    title: String? = null,
    primaryAction: BottomSheetButton? = null,
    secondaryAction: BottomSheetButton? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Column(
        modifier = modifier.padding(bottom = AppTheme.spacing.bottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title becomes an empty string, but the row keeps its fixed title height, so
        // content and buttons sit at the same offset with or without a title.
        Text(
            text = title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .height(AppTheme.spacing.title),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        if (content != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content()
            }
        }

        // A null action and a HIDDEN action render nothing, not even the spacer.
        if (primaryAction != null &&
            primaryAction.state != BottomSheetModel.BottomSheetButtonState.HIDDEN
        ) {
            Spacer(modifier = Modifier.height(AppTheme.spacing.primary))
            ActionButtonWithLoading(
                text =
                    if (primaryAction.state == BottomSheetModel.BottomSheetButtonState.LOADING) {
                        ""
                    } else {
                        // For example, LOADING gives the text "", so only the spinner is visible.
                        // ACTIVE and DISABLED both show primaryAction.text.
                        primaryAction.text
                    },
                onClick = primaryAction.onClick,
                state = primaryAction.state,
            )
        }

        if (secondaryAction != null &&
            secondaryAction.state != BottomSheetModel.BottomSheetButtonState.HIDDEN
        ) {
            Spacer(modifier = Modifier.height(AppTheme.spacing.secondary))
            // Arguments are positional in the order text, state, onClick, which matches
            // SecondaryButton's parameter order.
            SecondaryButton(
                secondaryAction.text,
                secondaryAction.state,
                secondaryAction.onClick,
            )
        }
    }

    // The dialog is emitted outside the Column and runs in its own window, so it does not affect
    // the sheet's layout. Its default onDismiss does nothing, so a back press or outside tap
    // leaves it open until the primary state leaves LOADING.
    if (primaryAction?.state == BottomSheetModel.BottomSheetButtonState.LOADING) {
        BlockUserInteractionDialog()
    }
}

@Composable
private fun SecondaryButton(
    text: String,
    state: BottomSheetModel.BottomSheetButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
    ) {
        // Unlike the primary button, the active flag is true only for ACTIVE, and onClick is
        // passed through without a state check.
        Button(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            type = ButtonType.TERTIARY,
            active = state == BottomSheetModel.BottomSheetButtonState.ACTIVE,
            onClick = onClick,
        )
    }
}
