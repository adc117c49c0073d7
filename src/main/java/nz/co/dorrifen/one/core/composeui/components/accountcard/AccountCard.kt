/*
 * Renders a tappable account summary card in Compose, with an image on the left, a text column of
 * title, optional balances and optional extra info in the middle, and a chevron on the right.
 * AccountCard builds the card shell and row, then passes the nullable pieces to
 * AccountInformation, which draws each one only when it is non-null. Each balance row asks
 * getBalanceLabels for a short visible label and a longer spoken description. The info row asks
 * getAdditionalInfoIcon for an icon and tint. When either lookup returns null, that element is
 * simply left out. Colours, spacing and icons are read from AppTheme.
 */
package nz.co.dorrifen.one.core.composeui.components.accountcard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.resources.ids.StringIds
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.AdditionalInfo
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.AdditionalInfoIcon
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.Balance
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.BalanceLabels
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Only title, image and onCardClick are required; any balance or info left null produces no row at
 * all. onCardClick runs on each tap anywhere on the card.
 */
@Composable
fun AccountCard(
    title: String,
    @DrawableRes image: Int,
    modifier: Modifier = Modifier,
    primaryBalance: Balance? = null,
    secondaryBalance: Balance? = null,
    additionalInfo: AdditionalInfo? = null,
    onCardClick: () -> Unit,
) {
    // The card always stretches to the parent's full width, and the caller's modifier is applied
    // before that. The shadow uses the same 8dp rounded shape so its outline follows the card
    // corners.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(8.dp),
            ),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.color.cardBackgroundDefault,
        ),
        onClick = { onCardClick() }
    ) {
        // IntrinsicSize.Min sets the row height to its tallest child's minimum intrinsic height.
        // This gives the Box's fillMaxHeight below a bounded height to fill.
        Row(
            modifier = Modifier
                .padding(
                    vertical = AppTheme.spacing.outerSpacing,
                    horizontal = AppTheme.spacing.horizontalSpacing,
                )
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AccountImage(image = image)
            // weight(1f) gives the text area all the width left after the 66dp image and 16dp
            // chevron, which keeps the chevron pinned to the end. CenterStart centres shorter text
            // vertically against a taller image.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart,
            ) {
                AccountInformation(
                    title = title,
                    primaryBalance = primaryBalance,
                    secondaryBalance = secondaryBalance,
                    additionalInfo = additionalInfo,
                )
            }

            val baseIconModifier = Modifier.size(16.dp)
            // The null description marks the chevron as decorative, so screen readers skip it.
            Icon(
                imageVector = AppTheme.icon.chevronRight,
                contentDescription = null,
                modifier = baseIconModifier,
                tint = AppTheme.color.iconSecondaryDefault,
            )
        }
    }
}

/**
 * Shows the drawable centred inside a fixed 66dp square, so cards line up whatever the image's own
 * size. The image has no description and is not announced.
 */
@Composable
private fun AccountImage(
    @DrawableRes image: Int,
) {
    Box(
        modifier = Modifier.size(66.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
        )
    }
}

@Composable
private fun AccountInformation(
    title: String,
    primaryBalance: Balance?,
    secondaryBalance: Balance?,
    additionalInfo: AdditionalInfo?,
) {
    // The start padding separates the text from the image. Top arrangement stacks the lines from
    // the top with no extra gaps.
    Column(
        modifier = Modifier.padding(start = AppTheme.spacing.outerSpacing),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // A lineHeight of 1.em makes the line exactly as tall as the font, here 15sp, which keeps
        // the title tight against the balance below.
        Text(
            text = title,
            color = AppTheme.color.textHeadingDefault,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 1.em,
        )

        // Lines appear in a fixed order: title, primary balance, secondary balance, additional
        // info. Each null piece is skipped without leaving a gap.
        primaryBalance?.let { PrimaryBalance(it) }

        secondaryBalance?.let { SecondaryBalance(it) }

        additionalInfo?.let { AccountAdditionalInformation(it) }
    }
}

/**
 * Shows actualBalance exactly as given, with no formatting here, at 20sp next to an optional type
 * label.
 */
@Composable
private fun PrimaryBalance(
    primaryBalance: Balance,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = primaryBalance.actualBalance,
            fontSize = 20.sp,
            color = AppTheme.color.textPrimaryDefault,
            fontWeight = FontWeight.Medium,
        )
        // A null result, as for HOTPOINTS, leaves only the amount. The description is resolved
        // here because stringResource is composable and cannot be called inside the non-composable
        // semantics block.
        getBalanceLabels(primaryBalance.balanceType)?.let {
            val text = stringResource(it.descriptionResource)
            Text(
                text = stringResource(it.labelResource),
                modifier = Modifier
                    .padding(start = AppTheme.spacing.spacing500)
                    // Accessibility reads the full description instead of the short label
                    .semantics { contentDescription = text },
                fontSize = 12.sp,
                color = AppTheme.color.textSecondaryDefault,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Same layout as PrimaryBalance, but the amount is drawn smaller (12sp) in the secondary text
 * colour to rank below the primary balance.
 */
@Composable
private fun SecondaryBalance(
    secondaryBalance: Balance,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = secondaryBalance.actualBalance,
            fontSize = 12.sp,
            color = AppTheme.color.textSecondaryDefault,
            fontWeight = FontWeight.SemiBold,
        )
        getBalanceLabels(secondaryBalance.balanceType)?.let {
            val text = stringResource(it.descriptionResource)
            Text(
                text = stringResource(it.labelResource),
                modifier = Modifier
                    .padding(start = AppTheme.spacing.spacing500)
                    // Accessibility reads the full description instead of the short label
                    .semantics { contentDescription = text },
                fontSize = 12.sp,
                color = AppTheme.color.textSecondaryDefault,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Draws an optional status icon followed by the info text, with top padding that sets it apart
 * from the balances above.
 */
@Composable
private fun AccountAdditionalInformation(
    additionalInfo: AdditionalInfo,
) {
    Row(
        modifier = Modifier.padding(top = AppTheme.spacing.outerSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and its trailing spacer are emitted together. When no icon maps, the text
        // starts at the row's start edge with no leftover gap.
        getAdditionalInfoIcon(additionalInfo)?.let {
            Icon(
                imageVector = it.icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = it.color
            )
            Spacer(
                modifier = Modifier.width(
                    AppTheme.spacing.spacing500,
                )
            )
        }

        Text(
            text = additionalInfo.text,
            fontSize = 13.sp,
            color = AppTheme.color.textPrimaryDefault,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 1.em,
        )
    }
}

/**
 * Maps the info's icon type to an icon and tint. ERROR and WARNING share the circleXMark icon and
 * differ only in colour, while ALERT uses circleInfo. Any other type falls to else and returns
 * null, so the row shows text only.
 */
@Composable
private fun getAdditionalInfoIcon(additionalInfo: AdditionalInfo):
        AdditionalInfoIcon? {
    return when (additionalInfo.iconType) {
        AccountCardModel.AdditionalInfoIconType.ALERT -> {
            AdditionalInfoIcon(
                color = AppTheme.color.iconInformationDefault,
                icon = AppTheme.icon.circleInfo
            )
        }
        AccountCardModel.AdditionalInfoIconType.ERROR -> {
            AdditionalInfoIcon(
                color = AppTheme.color.iconErrorDefault,
                icon = AppTheme.icon.circleXMark
            )
        }
        AccountCardModel.AdditionalInfoIconType.WARNING -> {
            AdditionalInfoIcon(
                color = AppTheme.color.iconWarningDefault,
                icon = AppTheme.icon.circleXMark
            )
        }
        else -> null
    }
}

/**
 * Returns only resource ids, and the callers resolve them to strings. The when has no else branch,
 * so every BalanceType value must be listed here for the code to compile.
 */
private fun getBalanceLabels(balanceType: AccountCardModel.BalanceType): BalanceLabels? {
    return when (balanceType) {
        AccountCardModel.BalanceType.CURRENT -> {
            BalanceLabels(
                labelResource = StringIds.currentBalanceLabel,
                descriptionResource = StringIds.currentBalanceDescription
            )
        }
        AccountCardModel.BalanceType.AVAILABLE -> {
            BalanceLabels(
                labelResource = StringIds.availableBalanceLabel,
                descriptionResource = StringIds.availableBalanceDescription
            )
        }
        // Returning null means a HOTPOINTS balance is shown with no label and no extra
        // accessibility description.
        AccountCardModel.BalanceType.HOTPOINTS -> null
    }
}
