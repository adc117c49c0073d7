/*
 * Names the elements that take a text color: the same set as Text minus bullet, plus hint,
 * separator and link.
 */
package com.torradex.actioncards.renderer.theme;

public enum TextColor {
    banner,
    button,
    buttonSecondary,
    error,
    hint,
    listTitle,
    category,
    separator,
    timestamp,
    headline,
    body,
    listOverflow,
    link,
    action,
    actionSecondary,
    primary,
    sheetItem,
    secondary,
    mediaTitle,
    mediaSubtitle,
    mediaAction,
    mediaTruncation,
    pinned,
    navigationTitle,
    navigationAction,
    toast,
    toastAction,
    errorOverlayAction,
    errorOverlayTitle,
    listEmptyState,
    footerMessage
}
