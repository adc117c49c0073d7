/*
 * Names the themed shape border slots and maps a button's active and primary flags to one, with
 * inactive choosing the Secondary slot.
 */
package com.torradex.actioncards.renderer.theme

enum class ShapeBorder {
    card,
    action,
    actionSecondary,
    button,
    buttonSecondary;

    companion object {
        @JvmStatic
        fun byButtonType(isActive: Boolean, isPrimary: Boolean): ShapeBorder {
            return if (isActive)
                (if (isPrimary) action else button)
            else
                (if (isPrimary) actionSecondary else buttonSecondary)
        }
    }
}
