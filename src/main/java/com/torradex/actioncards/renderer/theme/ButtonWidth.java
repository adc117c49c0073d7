/*
 * Chooses between sizing a button to its label or container.
 */
package com.torradex.actioncards.renderer.theme;

public enum ButtonWidth {
    HUGSLABEL,
    FILLSCONTAINER
}
