package app.cards

import nz.co.dorrifen.one.manage_cards.model.CardItemTypeV2

/**
 * CardItemV2 is a class which represents card information to be displayed.
 * @property imageUrl String
 * @property status String
 * @property name String Card Name
 * @property cardNumber String masked card number
 * @property description String additional Description
 * @property enabled Boolean is Card Enabled?
 * @property showGooglePayStatus Boolean is GooglePayStatus to be shown
 * @property googlePayStatus String status of Card
 * @property isEligibleForGooglePay Boolean is eligible for google pay?
 * @property tokenReferenceId String? tokenReference ID
 * @property cardKey String
 * @property cardItemType CardItemTypeV2
 * @property analyticsDescription String
 * @property index Int
 */
data class CardItemV2(
    val imageUrl: String,
    val status: String,
    val name: String,
    val cardNumber: String,
    val description: String,
    val enabled: Boolean,
    val showGooglePayStatus: Boolean,
    val googlePayStatus: String,
    val isEligibleForGooglePay: Boolean,
    val tokenReferenceId: String?,
    val cardKey: String,
    val cardItemType: CardItemTypeV2,
    val analyticsDescription: String,
    val index: Int
)
