/*
 * Declares the four states a bottom sheet button can take: active, loading, hidden or disabled.
 */
package nz.co.dorrifen.one.core.composeui.components.bottomsheet

enum class BottomSheetButtonState {
    ACTIVE,
    LOADING,
    HIDDEN,
    DISABLED;
}
