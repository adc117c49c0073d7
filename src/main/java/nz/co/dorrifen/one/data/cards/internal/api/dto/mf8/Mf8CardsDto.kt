/*
 * Models a serialized payload as a tree: one record holding a list of party-card relations, each
 * with its status actions and one card's details. The kotlinx.serialization plugin generates a
 * serializer for each annotated class, so decoding fills the outer type from its nested types, and
 * every value, even limits and flags, stays a string.
 */
package nz.co.dorrifen.one.data.cards.internal.api.dto.mf8

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object holding the party card relation record of the MF8 cards data.
 */
@Serializable
internal data class Mf8CardsDto(
    val partyCardRelationRecord: PartyCardRelationRecord,
) {
    /**
     * Each nested type needs its own annotation, since the enclosing class's generated serializer
     * requires a serializer for every property type.
     */
    @Serializable
    internal data class PartyCardRelationRecord(
        val partyCardRelationInfo: List<PartyCardRelationInfo>,
    ) {
        /**
         * Neither list has a default, so input missing either key fails to decode, while an empty
         * list decodes fine.
         */
        @Serializable
        internal data class PartyCardRelationInfo(
            val partyCardRelationshipId: String,
            val partyCardRelationshipType: String,
            val partyCardRelationStatusActions: List<StatusAction>,
            val cardInfo: CardInfo,
        ) {
            /**
             * Only the block and action fields default to null and may be absent; every other
             * field must be present.
             */
            @Serializable
            internal data class CardInfo(
                val blockModifyDate: String? = null,
                val blockStatusCode: String? = null,
                val cardAction: String? = null,
                val cardNumber: String,
                val cardPANToken: String,
                val cardType: String,
                val atmCashAdvanceTransactionEnabled: String,
                val atmCashAdvanceTransactionLimit: String,
                val automaticBillingUpdateEnabled: String,
                val contactlessTransactionEnabled: String,
                val contactlessTransactionLimit: String,
                val embossedName: String,
                val expiryDate: String,
                val logoId: String,
                val logoName: String,
                val maskedFPAN: String,
            )

            /**
             * Wraps one action code, so each status entry is read as an object rather than a bare
             * string.
             */
            @Serializable
            internal data class StatusAction(
                val actionCode: String,
            )
        }
    }
}
