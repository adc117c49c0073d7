/*
 * Four constants naming where an action came from: two menus, a card button, a video preview.
 */
package com.torradex.actioncards.analytics.model;

public enum ActionSource {
    swipeMenu,
    overflowMenu,
    cardButton,
    videoPreview,
}
