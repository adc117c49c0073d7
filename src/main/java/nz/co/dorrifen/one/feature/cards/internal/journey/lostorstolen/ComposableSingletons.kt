package nz.co.dorrifen.one.feature.cards.internal.journey.lostorstolen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.cards.di.DrawableIds
import app.cards.di.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DorrifenTheme
import nz.co.dorrifen.one.feature.cards.internal.ui.PhoneNumberClickableText

/**
 * Each lambda is a val of an object, so it is built once and every caller shares the same
 * instance.
 */
internal object ComposableSingletons {

    /**
     * The two phone number ids are spread as varargs in this order, first then second, to fill the
     * contact numbers template.
     */
    internal object ReplaceCardSuccessSheetContentKt {

        // Body of the replace card success bottom sheet
        val successContent: @Composable ColumnScope.() -> Unit = {
            Spacer(
                modifier = Modifier.height(
                    DorrifenTheme.spacing.spaceLarge
                )
            )

            Text(
                text = stringResource(StringIds.replaceCardSuccessMessage),
                style = MaterialTheme.typography.bodyMedium,
                color = DorrifenTheme.colors.textSecondary,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.ExtraBold
            )

            Spacer(
                modifier = Modifier.height(
                    DorrifenTheme.spacing.spaceMedium
                )
            )

            PhoneNumberClickableText(
                templateString = StringIds.contactNumbersTemplate,
                *arrayOf(StringIds.firstPhoneNumber, StringIds.secondPhoneNumber).toIntArray()
            )

            Spacer(
                modifier = Modifier.height(
                    DorrifenTheme.spacing.spaceLarge
                )
            )

            Image(
                painter = painterResource(id = DrawableIds.replaceCardSuccessImage),
                contentDescription = stringResource(StringIds.replaceCardSuccessImageDescription),
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(
                modifier = Modifier.height(
                    DorrifenTheme.spacing.spaceLarge
                )
            )
        }

        /**
         * Renders the success sheet with a no-op action so it can be shown without a running
         * journey; tapping the action does nothing.
         */
        val previewContent: @Composable () -> Unit = {
            replaceCardSuccessSheetContent(onActionClicked = {})
        }
    }
}
