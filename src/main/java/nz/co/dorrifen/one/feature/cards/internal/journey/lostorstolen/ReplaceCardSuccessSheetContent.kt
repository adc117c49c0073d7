/*
 * Renders the sheet shown after a successful card replacement: a title, a single got-it button,
 * and a stacked body of message, contact numbers and image. The caller owns what happens next
 * through onGotItClick, and nothing here keeps state. The body is a fixed sequence of spacers and
 * elements passed as the content slot of BottomSheetContentWithActions, so its order on screen
 * matches the order of the calls.
 */
package nz.co.dorrifen.one.feature.cards.internal.journey.lostorstolen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButton as CardActionState
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetContentWithActions
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButtonState
import app.cards.di.StringIds
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.cards.di.DrawableIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DorrifenTheme
import nz.co.dorrifen.one.feature.cards.internal.ui.PhoneNumberClickableText

/**
 * The success sheet has only one button, so onGotItClick is the sheet's only action. The two phone
 * number ids are spread as varargs in this order, first then second, to fill the contact numbers
 * template.
 */
@Composable
internal fun ReplaceCardSuccessSheetContent(onGotItClick: () -> Unit) {
    // No secondary action is passed in this call, so the got-it button is the only action this
    // code supplies. Spacing inside the body is large above the bold message, medium between the
    // message and the phone numbers, and large on both sides of the image. The phone number ids
    // are built as an Array<Int>, turned into an IntArray and spread with the vararg operator.
    // PhoneNumberClickableText therefore receives the template id followed by the two number ids.
    // The image description comes from a string resource, so screen readers can announce it.
    BottomSheetContentWithActions(
        title = stringResource(id = StringIds.replaceCardSuccessTitle),
        primaryAction = CardActionState(
            text = stringResource(id = StringIds.gotIt),
            onClick = onGotItClick,
            state = BottomSheetButtonState.ACTIVE
        ),
        content = {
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
                text = StringIds.contactNumbersTemplate,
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
    )
}
