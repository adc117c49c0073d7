/*
 * Draws the entry form's top navigation bar with one trailing button. Its click goes straight to
 * onClick, and it is registered with bcTracker under the openNewPayeeButton test tag.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.meltatec.android.jetpackcomposesdk.core.ComposeElementType
import com.meltatec.android.jetpackcomposesdk.core.bcTracker
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import nz.co.dorrifen.one.core.composeui.components.Button as button
import app.payees.PayeesStringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@Composable
private fun PayeeEntryFormTopNavBar(
    state: PayeeEntryState,
    onClick: () -> Unit,
) {
    // The button label comes from a string resource and its end padding from the theme's default
    // spacing. additionalInformation is null, so, unlike the name field, which sends its text, no
    // extra value goes to the tracker.
    TopNavBar(
        trailingButtons = {
            button(
                text = stringResource(PayeesStringIds.TOP_NAV_BAR_ACTION),
                modifier = Modifier
                    .padding(end = AppTheme.spacing.default)
                    .bcTracker(
                        elementType = ComposeElementType.Button,
                        elementId = state.testTags.openNewPayeeButton,
                        additionalInformation = null,
                        EventBusWrapper,
                    ),
                onClick = onClick,
            )
        }
    )
}
