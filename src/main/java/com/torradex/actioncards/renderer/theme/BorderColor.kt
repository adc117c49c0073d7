/*
 * Names the themed border color slots; byButtonType maps the active and primary flags to the
 * matching action or button slot, and inactive picks the Secondary variant.
 */
package com.torradex.actioncards.renderer.theme

enum class BorderColor {
    card,
    component,
    sheetItemDivider,
    inputActive,
    inputInactive,
    action,
    actionSecondary,
    button,
    buttonSecondary;

    companion object {
        @JvmStatic
        fun byButtonType(isActive: Boolean, isPrimary: Boolean): BorderColor {
            return if (isActive)
                (if (isPrimary) action else button)
            else
                (if (isPrimary) actionSecondary else buttonSecondary)
        }
    }
}
