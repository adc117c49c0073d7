/*
 * Holds the enums the cards screen and CardsViewModel pass between them. The view model sets
 * ScreenState after each load and maps every card status to a CardState. The icon buttons, the
 * error dialog and the bottom-sheet journeys are picked by the remaining enums.
 */
package nz.co.dorrifen.one.feature.cards.internal

/**
 * The values the cards screen and its view model share.
 */
object CardsContract {

    /**
     * After a load the view model sets NO_CARDS for an empty list, CARDS_FETCH_SUCCESS otherwise,
     * and CARDS_FETCH_FAIL on error.
     */
    enum class ScreenState {
        FULL_SCREEN_LOADER,
        CARDS_FETCH_SUCCESS,
        NO_CARDS,
        CARDS_FETCH_FAIL,
    }

    enum class CardState {
        ACTIVE,
        ON_ITS_WAY,
        ON_ITS_WAY_ENABLED,
        ON_ITS_WAY_TO_BRANCH,
        READY_FOR_PINNING,
        BLOCKED,
        REPORTED_STOLEN,
        REPORTED_LOST,
        CONTACT_US,
        CANCELLED,
    }

    enum class IconButtonType {
        CARD_DETAILS,
        BLOCK_CARD,
        SET_NEW_PIN,
        CHANGE_PIN,
    }

    enum class CardOverlayIcon {
        PADLOCK,
        CREDIT_CARD_OFF,
    }

    /**
     * The card action that failed; errorInfo gives its dialog texts.
     */
    enum class CardActionError {
        BLOCK_CARD,
        UNBLOCK_CARD,
        REPLACE_CARD,
    }

    /**
     * Journeys a sheet can run; the damaged-card flow also uses the lost-or-stolen journey.
     */
    enum class CardActionBottomSheetJourney {
        JOURNEY_BLOCK_CARD,
        JOURNEY_UNBLOCK_CARD,
        JOURNEY_LOST_OR_STOLEN_CARD,
        JOURNEY_ATM_WITHDRAWALS_MORE_INFO,
    }
}
