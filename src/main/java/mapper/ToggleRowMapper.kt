/*
 * Picks the title string id for a card toggle row from its type alone; the checked and visible
 * flags play no part.
 */
package mapper

import app.cards.di.StringIds
import model.CardToggleRow
import nz.co.dorrifen.one.feature.cards.internal.ui.ToggleRowType

fun toggleRowTitleRes(row: CardToggleRow): Int = when (row.type) {
    ToggleRowType.ATM_CASH_WITHDRAWAL -> StringIds.atmCashWithdrawalToggle
    ToggleRowType.AUTO_PAY_RENEWAL -> StringIds.autoPayRenewalToggle
}
