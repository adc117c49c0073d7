package nz.co.dorrifen.one.core.composeui.components.bottomsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * A composable function for displaying a modal bottom sheet.
 *
 * This sheet automatically handles scrolling when its content is taller
 * than the available screen height and keeps space for the navigation bar
 * at the bottom of the sheet.
 *
 * @param onDismissBottomSheet A callback to be invoked when the user dismisses the bottom sheet.
 * @param modifier Optional [Modifier] for customizing the layout or behavior of this composable, default is [Modifier].
 * @param confirmValueChange A function to confirm or reject the sheet's state change. Default is `{ true }`
 *                           See [SheetState] for more info.
 * @param content Lambda that defines the content of this bottom sheet.
 */
@Composable
fun BottomSheet(
    onDismissBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
    confirmValueChange: (SheetValue) -> Boolean = { true },
    content: @Composable ColumnScope.() -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to full height. confirmValueChange can veto a
    // state change, e.g. returning false for Hidden blocks the sheet from being dismissed.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = confirmValueChange)
    // Remembered so the scroll position survives recomposition.
    val scrollState: ScrollState = rememberScrollState()

    ModalBottomSheet(
        onDismissRequest = onDismissBottomSheet,
        sheetState = sheetState,
        modifier = modifier,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        val margin = AppTheme.dimensions.margin
        // Height is capped at screen height minus 96dp (an 800dp screen gives 704dp), and heightIn
        // comes before verticalScroll so the scroll gets a bounded viewport and taller content
        // scrolls.
        Column(
            modifier = Modifier
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp - 96.dp)
                .verticalScroll(scrollState)
                .padding(horizontal = margin)
        ) {
            content()
        }
        // This spacer sits outside the scrolling Column, so the navigation bar space always stays
        // at the bottom of the sheet and never scrolls away.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

@Preview
@Composable
private fun BottomSheetPreview() {
    BottomSheet(onDismissBottomSheet = { }) {
        BottomSheetContentWithActions(
            title = "This is a title preview",
            primaryAction = BottomSheetModel.BottomSheetButton("Yes", {}, BottomSheetModel.BottomSheetButtonState.ACTIVE),
            secondaryAction = BottomSheetModel.BottomSheetButton("No", {}, BottomSheetModel.BottomSheetButtonState.ACTIVE)
        ) {
            Text("Wow!")
        }
    }
}
