package nz.co.dorrifen.one.feature.cards.internal.journey

import cardaction.CardActionState

object CardActionJourneyContract {
    /**
     * A step whose sheet offers, confirms or shows a card replacement.
     */
    interface LostOrStolenState : CardActionState
}
