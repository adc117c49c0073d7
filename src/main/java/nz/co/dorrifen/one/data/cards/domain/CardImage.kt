/*
 * Enumerates the numbered CARD_ image identifiers a card can be shown with, plus UNKNOWN.
 */
package nz.co.dorrifen.one.data.cards.domain

enum class CardImage {
    CARD_01,
    CARD_14,
    CARD_200,
    CARD_210,
    CARD_300,
    CARD_400,
    CARD_410,
    CARD_420,
    CARD_430,
    CARD_440,
    CARD_501,
    CARD_530,
    CARD_555,
    CARD_580,
    CARD_590,
    CARD_600,
    CARD_601,
    UNKNOWN
}
