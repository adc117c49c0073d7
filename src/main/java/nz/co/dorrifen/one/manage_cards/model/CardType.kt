/*
 * Seven card kinds, the last of which is UNKNOWN.
 */
package nz.co.dorrifen.one.manage_cards.model

enum class CardType {
    PLASTIC,
    PAYTAG,
    WESTPACPAY,
    CARD89,
    APPLEPAY,
    GOOGLEPAY,
    UNKNOWN
}
