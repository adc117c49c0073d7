/*
 * Google Pay state with its display text. Only NONE has a null label.
 */
package nz.co.dorrifen.one.manage_cards.model

enum class GooglePayState(val label: String?) {
    ADDED("Added to Google Pay"),
    REQUIRE_ID("Requires verification"),
    ACTIVATING("Activating"),
    SUSPENDED("Suspended"),
    ADD_TO_GPAY("Add to G Pay"),
    NONE(null)
}
