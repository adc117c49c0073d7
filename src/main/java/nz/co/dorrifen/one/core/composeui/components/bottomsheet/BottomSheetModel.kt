package nz.co.dorrifen.one.core.composeui.components.bottomsheet

class BottomSheetModel {
    /** A bottom-sheet action: its label, what a tap does and how it shows. */
    data class BottomSheetButton(
        val text: String,
        val onClick: () -> Unit,
        val state: BottomSheetButtonState,
    )

    enum class BottomSheetButtonState {
        ACTIVE,
        LOADING,
        HIDDEN,
        DISABLED,
    }
}
