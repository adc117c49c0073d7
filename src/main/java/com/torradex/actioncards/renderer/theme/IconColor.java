/*
 * Names the UI elements that can each take an icon color; the constants are lowercase, so name()
 * returns strings such as "listAction".
 */
package com.torradex.actioncards.renderer.theme;

public enum IconColor {
    options,
    disclosure,
    dropdown,
    body,
    bullet,
    listAction,
    action,
    actionSecondary,
    mediaBanner,
    mediaControl,
    sheetItem,
    stepper,
    stepperDisabled,
    quickActionPrimary,
    cardCompletion,
    loadingSpinner,
    quickActionSecondary,
    listEmptyState,
    selectionIndicator,
    selectionIndicatorActive,
    button,
    buttonSecondary
}
