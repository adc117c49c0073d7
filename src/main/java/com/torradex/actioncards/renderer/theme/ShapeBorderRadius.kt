/*
 * Names the themed corner radius slots; byButtonType follows the same mapping, so active primary
 * gives action and inactive non-primary gives buttonSecondary.
 */
package com.torradex.actioncards.renderer.theme

enum class ShapeBorderRadius {
    card,
    media,
    button,
    buttonSecondary,
    action,
    actionSecondary,
    sheet;

    companion object {
        @JvmStatic
        fun byButtonType(isActive: Boolean, isPrimary: Boolean): ShapeBorderRadius {
            return if (isActive)
                (if (isPrimary) action else button)
            else
                (if (isPrimary) actionSecondary else buttonSecondary)
        }
    }
}
