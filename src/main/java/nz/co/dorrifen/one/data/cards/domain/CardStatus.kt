/*
 * Turns a card's service status into one CardStatus. It reads the status string of a
 * MicroServiceCardsDto card instance and, for some statuses, the card action, status action codes
 * and block code of an Mf8 party-card relation. Each entry's group is the status string it is
 * matched against. Entries that share the "Normal" or "Blocked" group with another entry can only
 * be reached through the Mf8 codes.
 */
package nz.co.dorrifen.one.data.cards.domain

import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8CardsDto
import nz.co.dorrifen.one.data.cards.internal.api.dto.microservice.MicroServiceCardsDto

enum class CardStatus(val group: String, private val code: String? = null) {
    NORMAL(
        group = "Normal"
    ),
    REPLACEMENT(
        group = "Normal",
        code = "Replacement"
    ),
    NO_REISSUE(
        group = "Normal",
        code = "NoReissue"
    ),
    OVERSEAS(
        group = "Normal",
        code = "Overseas"
    ),
    BLOCKED(
        group = "Blocked",
        code = "TempBlock"
    ),
    BLOCKED_BY_BANK(
        group = "Blocked",
        code = "ByBank"
    ),
    READY_FOR_PINNING(
        group = "ReadyForPinning"
    ),
    ON_ITS_WAY(
        group = "OnItsWay"
    ),
    ON_ITS_WAY_TO_BRANCH(
        group = "OnItsWayToBranch"
    ),
    LOST(
        group = "Lost"
    ),
    STOLEN(
        group = "Stolen"
    ),
    CONTACT_US(
        group = "ContactUs"
    );

    companion object {
        /**
         * The microservice status picks the branch by exact, case-sensitive equality with a group.
         * Only the "Normal" and "ContactUs" branches look at the Mf8 codes, and a status that
         * matches no group throws IllegalArgumentException, so callers must be ready for it.
         */
        internal fun resolveStatus(
            mf8CardCardRelationInfo: Mf8CardsDto.PartyCardRelationRecord.PartyCardRelationInfo,
            cardInstance: MicroServiceCardsDto.Data.Card.CardInstance,
        ): CardStatus {

            val cardInfo = mf8CardCardRelationInfo.cardInfo
            val partyCardRelationStatusActions = mf8CardCardRelationInfo.partyCardRelationStatusActions

            val actionCodes = partyCardRelationStatusActions.map { it.actionCode }
            val replacementCards = listOf("2", "3")
            val clientRelatedCodes = listOf("1", "6", "7")
            // Uppercasing lets a lowercase block code such as "o" match below. A null code stays
            // null and so falls through to the card-action check.
            val blockingCodeUpperCase = when (val blockStatusCode = cardInfo.blockStatusCode){
                null -> null
                else ->  blockStatusCode.uppercase()
            }

            return when (cardInstance.status) {
                READY_FOR_PINNING.group -> READY_FOR_PINNING
                ON_ITS_WAY.group -> ON_ITS_WAY
                ON_ITS_WAY_TO_BRANCH.group -> ON_ITS_WAY_TO_BRANCH
                LOST.group -> LOST
                STOLEN.group -> STOLEN
                BLOCKED.group -> BLOCKED
                // A card action of "2" or "3", any action code shared with "1", "6" or "7", or a
                // card action of "1", "6" or "7" each give REPLACEMENT. Example: card action "5"
                // with action codes ["6"] intersects on "6", so the result is REPLACEMENT.
                NORMAL.group -> {
                    if (replacementCards.contains(cardInfo.cardAction)) {
                        REPLACEMENT
                    } else if (clientRelatedCodes.intersect(actionCodes).isNotEmpty()) {
                        REPLACEMENT
                    } else {
                        if (clientRelatedCodes.contains(cardInfo.cardAction)) {
                            REPLACEMENT
                        } else {
                            NORMAL
                        }
                    }
                }
                // Example: block code "c" becomes "C" and gives BLOCKED_BY_BANK. With no matching
                // block code, card action "3" gives REPLACEMENT and "1" gives CONTACT_US.
                CONTACT_US.group -> {
                    when (blockingCodeUpperCase) {
                        "N" -> NO_REISSUE
                        "O" -> OVERSEAS
                        "C" -> BLOCKED_BY_BANK
                        else -> {
                            if (replacementCards.contains(cardInfo.cardAction)) {
                                REPLACEMENT
                            } else {
                                CONTACT_US
                            }
                        }
                    }
                }
                else -> {
                    throw IllegalArgumentException("Unknown CardStatus")
                }
            }
        }
    }
}
