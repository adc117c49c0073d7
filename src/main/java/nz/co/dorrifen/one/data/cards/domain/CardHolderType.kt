/*
 * Names the kinds of cardholder a card can have, plus UNKNOWN.
 */
package nz.co.dorrifen.one.data.cards.domain

enum class CardHolderType {
    PRIMARY,
    ADDITIONAL,
    JOINT,
    UNKNOWN
}
