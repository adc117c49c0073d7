/*
 * Shows a full-screen modal dialog that blocks the screen behind it and centres the spinner over a
 * half-transparent scrim. The platform's own dimming on the dialog window is switched off and
 * replaced by a composed background, so the backdrop colour comes from the theme instead.
 */
package nz.co.dorrifen.one.core.composeui.components

import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import nz.co.dorrifen.one.core.composeui.theme.AppTheme as WOneTheme

@Composable
fun ProgressDialog(
    modifier: Modifier = Modifier,
    dismissOnBackPress: Boolean = false,
    onDismissRequest: () -> Unit = {},
) {
    // With usePlatformDefaultWidth false the content can fill the whole screen rather than the
    // platform dialog width; back press closes it only when dismissOnBackPress is true, and the
    // default onDismissRequest does nothing.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            usePlatformDefaultWidth = false,
        )
    ) {
        // Inside Dialog content, LocalView is the dialog's view, and its parent exposes the dialog
        // window.
        val view = LocalView.current

        // The dialog window's own dimming is turned off; the overlay below draws the backdrop.
        (view.parent as DialogWindowProvider).window.let { window ->
            window.attributes.dimAmount = 0f
            window.clearFlags(FLAG_DIM_BEHIND)
        }

        // Alpha is replaced, not multiplied: the scrim colour keeps its RGB and is drawn at half
        // opacity.
        val color = WOneTheme.colors.scrim.copy(alpha = 0.5f)

        // Merging descendants lets accessibility treat the spinner and its icon description as one
        // node.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color = color)
                .semantics(mergeDescendants = true) {},
            contentAlignment = Center,
        ) {
            ProgressSpinner()
        }
    }
}
