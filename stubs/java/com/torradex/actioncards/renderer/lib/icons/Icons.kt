// Stand-in for the action-card SDK's icon font: no icon font ships here, so every named icon shows as one plain placeholder glyph.
package com.torradex.actioncards.renderer.lib.icons

import android.content.Context
import android.graphics.Typeface

class IconHelper {
    fun getIcon(name: String?): String? = if (name.isNullOrEmpty()) null else PLACEHOLDER

    fun getIconTypeface(context: Context): Typeface = Typeface.DEFAULT

    private companion object {
        const val PLACEHOLDER = "\u25CF"
    }
}

object IconManager {
    private val helper = IconHelper()

    fun initialize(context: Context) {}

    fun getHelper(): IconHelper = helper
}
