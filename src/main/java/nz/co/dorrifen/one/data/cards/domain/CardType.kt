/*
 * Enumerates card forms, from physical plastic to Apple Pay and Google Pay.
 */
package nz.co.dorrifen.one.data.cards.domain

enum class CardType {
    PHYSICAL,
    PLASTIC,
    CARD89,
    PAY_TAG,
    DORRIFEN_PAY,
    APPLE_PAY,
    GOOGLE_PAY
}
