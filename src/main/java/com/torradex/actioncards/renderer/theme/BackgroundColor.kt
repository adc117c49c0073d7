/*
 * Names the themed background color slots, and picks a slot from a button's active and primary
 * flags.
 */
package com.torradex.actioncards.renderer.theme

enum class BackgroundColor {
    Default,
    action,
    actionSecondary,
    banner,
    button,
    buttonSecondary,
    buttonActive,
    buttonActiveSecondary,
    card,
    media,
    mediaThumbnail,
    mediaControl,
    sheet,
    stepper,
    stepperDisabled,
    switchOn,
    switchOff,
    navigation,
    quickActionPrimary,
    cardCompletion,
    component,
    toast,
    loadingSpinner,
    quickActionSecondary,
    options;

    override fun toString(): String {
        // Only Default is renamed, to lowercase "default"; every other constant returns its
        // declared name unchanged.
        return when (this) {
            Default -> "default"
            else -> name
        }
    }

    companion object {
        @JvmStatic
        fun byActiveButtonType(isActive: Boolean): BackgroundColor {
            // Active gives buttonActive; inactive gives buttonActiveSecondary.
            return if (isActive) buttonActive else buttonActiveSecondary
        }

        @JvmStatic
        fun byButtonType(isActive: Boolean, isPrimary: Boolean): BackgroundColor {
            // Example: isActive true and isPrimary false gives button; isActive false and
            // isPrimary true gives actionSecondary.
            return if (isActive)
                (if (isPrimary) action else button)
            else
                (if (isPrimary) actionSecondary else buttonSecondary)
        }
    }
}
