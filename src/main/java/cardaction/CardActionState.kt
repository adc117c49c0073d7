package cardaction

import ii.BottomSheetJourneyAction

/**
 * The steps of the lost-or-stolen journey: choose, replace, confirm, replacing, then success.
 */
interface CardActionState : BottomSheetJourneyAction {
    /**
     * cardNumber is the number of the card being reported, as shown to the customer.
     */
    data class Choose(val cardNumber: String) : CardActionState

    data class Success(val isReplaceable: Boolean) : CardActionState
}
