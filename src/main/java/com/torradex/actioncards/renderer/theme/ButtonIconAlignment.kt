/*
 * Maps left and right icon placement to text layout alignment, normal and opposite, so placement
 * follows text direction.
 */
package com.torradex.actioncards.renderer.theme

import android.text.Layout

enum class ButtonIconAlignment : ILayout {
    left {
        override fun asLayout(): Layout.Alignment {
            return Layout.Alignment.ALIGN_NORMAL
        }
    },
    right {
        override fun asLayout(): Layout.Alignment {
            return Layout.Alignment.ALIGN_OPPOSITE
        }
    }
}
