package com.torradex.actioncards.renderer.components.helpers

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Helper drawable for button outer shadow 'frame'.
 *
 * Drawn on a padding to prevent overlapping(hiding) of the actual button
 */

internal class AacButtonOuterShadowDrawable: Drawable() {

  @ColorInt
  var shadowColor: Int = 0
  var shadowRadius: Float = 0f
  var borderRadius: Float = 0f

  override fun draw(canvas: Canvas) {
    val shadowPaint = Paint().apply {
      style = Paint.Style.FILL
      isAntiAlias = true
    }

    // BlurMaskFilter rejects a radius of zero or less, so blur is only added for a positive
    // radius.
    if (shadowRadius > 0f) {
      shadowPaint.maskFilter =
        BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
    }

    // Shadow frame

    // Inset by a fixed padding of 5f along with the shadow radius, so that shadow is rendered short of all the outside area
    val paddingVal = shadowRadius + 5f

    // The blur spreads about shadowRadius past the rect, so the extra 5 keeps it inside the
    // bounds. For example, a radius of 8 gives a padding of 13, so a 100x40 bounds yields a rect
    // from 13..87 by 13..27.
    val innerShadowRect =
      RectF(
        bounds.left + paddingVal,
        bounds.top + paddingVal,
        bounds.right - paddingVal,
        bounds.bottom - paddingVal
      )

    // Draw shadow
    shadowPaint.color = shadowColor
    canvas.drawRoundRect(innerShadowRect, borderRadius, borderRadius, shadowPaint)
  }

  override fun setAlpha(alpha: Int) {
    // alpha is not applied by this drawable
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    // colorFilter is not applied by this drawable
  }

  override fun getOpacity(): Int {
    return PixelFormat.UNKNOWN
  }
}
