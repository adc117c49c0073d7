/*
 * Groups the cards screen's event handlers into one object, so the UI can report each user
 * interaction through a single passed-in value.
 */
package nz.co.dorrifen.one.feature.cards.internal

import app.feature.cards.CardIconButtonId
import model.CardIconItem
import model.CardToggleRow

/**
 * Two handlers take a BottomSheetAction, one for a clicked action and one for updating sheet
 * state.
 */
class CardsCallbacks(
    val onNavBackClick: () -> Unit,
    val onSelectedCardIndexChange: (Int) -> Unit,
    val onNeedHelpClick: () -> Unit,
    val onAddToWalletClick: () -> Unit,
    val onIconButtonClicked: (CardIconButtonId) -> Unit,
    val onGridMenuItemClick: (CardIconItem) -> Unit,
    val onToggleRowMoreInfoClicked: (CardToggleRow) -> Unit,
    val onErrorDialogDismissClicked: () -> Unit,
    val onBottomSheetActionClicked: (CardActionState.BottomSheetAction) -> Unit,
    val updateBottomSheetState: (CardActionState.BottomSheetAction) -> Unit,
    val onBottomSheetDismissClicked: () -> Unit,
)
