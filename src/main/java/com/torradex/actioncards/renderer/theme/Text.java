/*
 * Names the text styles for cards, media, navigation, toasts, error overlays, lists and footers;
 * the lowercase constants make name() return values like "footerMessage".
 */
package com.torradex.actioncards.renderer.theme;

public enum Text {
    banner,
    button,
    buttonSecondary,
    primary,
    listTitle,
    category,
    timestamp,
    headline,
    body,
    bullet,
    listOverflow,
    action,
    actionSecondary,
    mediaTitle,
    mediaSubtitle,
    mediaAction,
    mediaTruncation,
    pinned,
    navigationTitle,
    error,
    toast,
    toastAction,
    errorOverlayAction,
    errorOverlayTitle,
    navigationAction,
    sheetItem,
    listEmptyState,
    footerMessage,
    secondary
}
