/*
 * toString maps each style to a keyword, Italic to "italic" and None to "normal"; neither constant
 * reaches the default branch.
 */
package com.torradex.actioncards.sdk;

import androidx.annotation.Keep;

import kotlin.NoWhenBranchMatchedException;

@Keep
public enum AACFontStyle {
    Italic,
    None;

    @Override
    public String toString() {
        String value;
        switch(this) {
        case Italic:
            value = "italic";
            break;
        case None:
            value = "normal";
            break;
        default:
            throw new NoWhenBranchMatchedException();
        }

        return value;
    }
}
