/*
 * Immutable card record used by the card model code. Private properties are visible only inside
 * the class, so callers read just the name, number, status, PAN token, logo id and the public
 * eligibility and feature flags.
 */
package app.card.model

import nz.co.dorrifen.one.data.cards.domain.CardHolderType
import nz.co.dorrifen.one.data.cards.domain.CardImage
import nz.co.dorrifen.one.data.cards.domain.CardStatus
import nz.co.dorrifen.one.data.cards.domain.CardType
import nz.co.dorrifen.one.data.cards.domain.GooglePayState

/**
 * As a data class, its equals, hashCode and toString cover every constructor property, private
 * ones included.
 */
data class Card(
    private val cardType: CardType,
    val cardName: String,
    val cardNumber: String,
    val cardStatus: CardStatus,
    private val expiryDate: String,
    private val cardKey: String,
    val cardPanToken: String,
    private val cardHolderType: CardHolderType,
    private val cardImage: CardImage,
    val logoId: String,
    private val contactlessTransactionEnabled: Boolean,
    val automaticBillingUpdateEnabled: Boolean,
    val atmCashAdvanceTransactionEnabled: Boolean,
    val isEligibleForGooglePay: Boolean,
    val isEligibleForCardDetails: Boolean,
    private val googlePayState: GooglePayState,
    private val relationShipId: String
)
