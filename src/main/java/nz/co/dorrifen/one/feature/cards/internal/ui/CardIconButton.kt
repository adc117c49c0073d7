/*
 * Renders a tile-style icon button for one card action and picks both its icon and its label from
 * the action type. CardIconButton hands the two lookups to TileIconButton, together with the
 * caller's modifier, click handler and toggle status, which is NONE unless given. Both lookups are
 * exhaustive whens over the same enum, so a new type must be added to each of them or the code
 * will not compile.
 */
package nz.co.dorrifen.one.feature.cards.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nz.co.dorrifen.one.core.composeui.components.iconbutton.TileIconButton
import nz.co.dorrifen.one.core.composeui.components.iconbutton.TileIconButtonModel.ToggleStatus
import nz.co.dorrifen.one.feature.cards.internal.ui.CardIconButtonModel.Type
import app.cards.di.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@Composable
internal fun CardIconButton(
    cardIconButtonType: Type,
    modifier: Modifier = Modifier,
    status: ToggleStatus = ToggleStatus.NONE,
    onClick: () -> Unit,
) {
    TileIconButton(
        icon = iconForButtonType(cardIconButtonType),
        label = textForDescription(cardIconButtonType),
        modifier = modifier,
        status = status,
        onClick = onClick,
    )
}

/**
 * Marked composable because the icons are read from AppTheme in the current composition.
 */
@Composable
private fun iconForButtonType(type: Type) =
    when (type) {
        Type.LOST_OR_STOLEN -> AppTheme.icons.lostOrStolen
        Type.DAMAGED_CARD -> AppTheme.icons.damagedCard
        Type.NOTIFY_TRAVEL -> AppTheme.icons.notifyTravel
        Type.BALANCE_TRANSFER -> AppTheme.icons.balanceTransfer
        Type.CHANGE_CARD_TYPE -> AppTheme.icons.changeCardType
        Type.CHANGE_CARD_LIMIT -> AppTheme.icons.changeCardLimit
        Type.AUTO_BILLING_UPDATER -> AppTheme.icons.autoBillingUpdater
        Type.ATM_CASH_ADVANCE -> AppTheme.icons.atmCashAdvance
    }

@Composable
private fun textForDescription(type: Type): String {
    // Most labels come from a description string, but LOST_OR_STOLEN uses its title string
    // instead.
    return when (type) {
        Type.LOST_OR_STOLEN -> stringResource(StringIds.lostOrStolenTitle)
        Type.DAMAGED_CARD -> stringResource(StringIds.damagedCardDescription)
        Type.NOTIFY_TRAVEL -> stringResource(StringIds.notifyTravelDescription)
        Type.BALANCE_TRANSFER -> stringResource(StringIds.balanceTransferDescription)
        Type.CHANGE_CARD_TYPE -> stringResource(StringIds.changeCardTypeDescription)
        Type.CHANGE_CARD_LIMIT -> stringResource(StringIds.changeCardLimitDescription)
        Type.AUTO_BILLING_UPDATER -> stringResource(StringIds.autoBillingUpdaterDescription)
        Type.ATM_CASH_ADVANCE -> stringResource(StringIds.atmCashAdvanceDescription)
    }
}
