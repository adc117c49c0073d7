/*
 * Gives the view an outline that is a rounded rectangle covering its full width and height.
 */
package com.torradex.actioncards.renderer.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class ClippedCornerOutlineProvider(val borderRadius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val r = minOf(view.height, view.width)
        // The corner radius is capped at half the shorter side, so a 100x40 view with borderRadius
        // 30 gets radius 20.
        outline.setRoundRect(0, 0, view.width, view.height, minOf(r / 2f, borderRadius))
    }
}
