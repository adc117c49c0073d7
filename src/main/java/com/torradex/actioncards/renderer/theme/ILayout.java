/*
 * Declares a conversion into an Android text layout alignment.
 */
package com.torradex.actioncards.renderer.theme;

import android.text.Layout;

public interface ILayout {
    Layout.Alignment asLayout();
}
