/*
 * Names the elements that can each take a shadow color.
 */
package com.torradex.actioncards.renderer.theme;

public enum ShadowColor {
    card,
    navigation,
    action,
    actionSecondary,
    button,
    buttonSecondary
}
