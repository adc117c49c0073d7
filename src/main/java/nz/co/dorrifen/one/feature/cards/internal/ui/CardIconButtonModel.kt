/*
 * Names the card actions that CardIconButton maps to an icon and a label.
 */
package nz.co.dorrifen.one.feature.cards.internal.ui

class CardIconButtonModel {
  enum class Type {
    LOST_OR_STOLEN,
    DAMAGED_CARD,
    NOTIFY_TRAVEL,
    BALANCE_TRANSFER,
    CHANGE_CARD_TYPE,
    CHANGE_CARD_LIMIT,
    AUTO_BILLING_UPDATER,
    ATM_CASH_ADVANCE
  }
}
