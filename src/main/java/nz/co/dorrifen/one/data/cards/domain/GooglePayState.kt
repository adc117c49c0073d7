/*
 * Enumerates the states a card can be in for Google Pay, including NONE.
 */
package nz.co.dorrifen.one.data.cards.domain

enum class GooglePayState {
    ADDED,
    REQUIRE_VERIFICATION,
    ACTIVATING,
    SUSPENDED,
    ADD_TO_GOOGLE_PAY,
    NONE
}
