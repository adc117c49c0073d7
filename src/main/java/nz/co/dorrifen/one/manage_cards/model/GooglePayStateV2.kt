/*
 * Google Pay state expressed as two flags. ADD_TO_GPAY and NONE are inactive and need action,
 * while REQUIRE_ID is active yet still needs action.
 */
package nz.co.dorrifen.one.manage_cards.model

enum class GooglePayStateV2(
    val requiresAction: Boolean,
    val isActive: Boolean
) {
    ADDED(requiresAction = false, isActive = true),
    REQUIRE_ID(requiresAction = true, isActive = true),
    ACTIVATING(requiresAction = false, isActive = true),
    SUSPENDED(requiresAction = false, isActive = true),
    ADD_TO_GPAY(requiresAction = true, isActive = false),
    NONE(requiresAction = true, isActive = false)
}
