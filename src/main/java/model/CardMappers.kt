/*
 * Maps card UI values to string resource ids: the title, message and button texts for a failed
 * card action, and the label for a card option button.
 */
package model

import app.cards.di.StringIds
import app.feature.cards.CardIconButtonId
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionError
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.IconButtonType

/**
 * The title, message and button text of the dialog for a failed card action.
 */
fun errorInfo(error: CardActionError): Triple<Int, Int, Int> = when (error) {
    // All three errors share the message and the button text; only the title differs.
    CardActionError.BLOCK_CARD -> Triple(StringIds.blockCardErrorTitle, StringIds.cardActionErrorMessage, StringIds.gotIt)
    CardActionError.UNBLOCK_CARD -> Triple(StringIds.unblockCardErrorTitle, StringIds.cardActionErrorMessage, StringIds.gotIt)
    CardActionError.REPLACE_CARD -> Triple(StringIds.replaceCardErrorTitle, StringIds.cardActionErrorMessage, StringIds.gotIt)
}

fun labelId(button: CardIconButtonId): Int = when (button.type) {
    IconButtonType.CARD_DETAILS -> StringIds.cardDetailsLabel
    // The label names what a tap would do: an active button gets the unblock label, an inactive
    // one the block label.
    IconButtonType.BLOCK_CARD -> if (button.active) StringIds.unblockCardLabel else StringIds.blockCardLabel
    IconButtonType.SET_NEW_PIN -> StringIds.setPinLabel
    IconButtonType.CHANGE_PIN -> StringIds.changePinLabel
}
