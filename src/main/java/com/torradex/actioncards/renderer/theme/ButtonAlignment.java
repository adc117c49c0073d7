/*
 * Lists the horizontal positions a button can take.
 */
package com.torradex.actioncards.renderer.theme;

public enum ButtonAlignment {
    LEFT,
    RIGHT,
    CENTER
}
