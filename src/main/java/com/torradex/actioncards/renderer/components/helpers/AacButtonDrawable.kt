package com.torradex.actioncards.renderer.components.helpers

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.math.max
import kotlin.math.min

/**
 * Helper drawable for button backgrounds.
 *
 * Layers card background, button background, inner shadow and border
 */
internal class AacButtonDrawable: Drawable() {

  /**
   * Requested corner radius. draw() clamps it to half of bounds.bottom into borderRadius, e.g. raw
   * 30 on a 40-high button gives 20, so the ends never exceed a full pill shape.
   */
  var rawBorderRadius: Float = 0f
  private var borderRadius: Float = 0f
  var borderWidth: Float = 0f
  @ColorInt
  var borderColor: Int = 0
  var shadowRadius: Float = 0f
  var shadowOffsetX: Float = 0f
  var shadowOffsetY: Float = 0f
  @ColorInt
  var shadowColor: Int = 0
  var hasInnerShadow: Boolean = false

  @ColorInt
  var cardBackgroundColor = Color.WHITE

  @ColorInt
  var buttonBackgroundColor: Int = 0

  override fun draw(canvas: Canvas) {
    // Draw button background

    // Sanitize border radius to make sure value is not more than half of button height
    borderRadius = min(rawBorderRadius, bounds.bottom / 2.toFloat())

    // Card background paint
    val cardBackgroundPaint = Paint().apply {
      style = Paint.Style.FILL
      isAntiAlias = true
      color = cardBackgroundColor
    }

    // Button background paint
    val buttonBackgroundPaint = Paint().apply {
      style = Paint.Style.FILL
      isAntiAlias = true
      color = buttonBackgroundColor
    }

    // Pick the larger button side to use as stroke width,
    // so the stroked shadow is large enough to cover the whole button
    val shadowStrokeWidth = max(bounds.right, bounds.bottom).toFloat()

    // Shadow paint
    val shadowPaint = Paint().apply {
      style = Paint.Style.STROKE
      // A stroke is centred on its path, so it reaches half its width to each side.
      // innerShadowRect is inset by borderWidth and then pushed out by half this width, which puts
      // the stroke's inner edge on the inside of the border. For a 200x50 button the stroke is 200
      // wide and the path sits 100 outside that edge.
      strokeWidth = shadowStrokeWidth
      isAntiAlias = true
      color = shadowColor
    }

    val borderPaint = Paint().apply {
      style = Paint.Style.STROKE
      isAntiAlias = true
      color = borderColor
      // stroke is centered on path, thus the line extends out from stroke
      strokeWidth = borderWidth
    }

    // Button background area
    var buttonRect = RectF(0f, 0f, bounds.right.toFloat(), bounds.bottom.toFloat())

    // Shadow 'frame' area
    // This is a hollow frame inside the button area. This is used to draw shadow on the inner area of the button,
    // without drawing anything on the outer and border area.

    // Start from button background rect
    val innerShadowRect = RectF(0f, 0f, bounds.right.toFloat(), bounds.bottom.toFloat())
    // Inset by border width
    innerShadowRect.inset(borderWidth, borderWidth)
    // Inset by stroke width of shadow
    innerShadowRect.inset(-(shadowStrokeWidth / 2f), -(shadowStrokeWidth / 2f))
    // Shape area to start blur from
    val shadowRoundRectRadius = borderRadius + (shadowStrokeWidth / 2f)

    // Pad from 'out-side-in'. Pad from the outer boundary of the button inside.
    // Note: For a stroke, it is centered on the path border, both the outer and inner edges are padded equally
    val borderRect = RectF(0f, 0f, bounds.right.toFloat(), bounds.bottom.toFloat())

    // Insetting by half the width puts the stroke's outer edge on the bounds, e.g. a width of 4
    // gives an inset of 2. With no border the rect is unused.
    if (borderWidth > 0f) {
      // Pad from outer boundary of border view inside the border view
      val edgePadding = borderWidth / 2f
      borderRect.inset(edgePadding, edgePadding)
    }

    // Card background
    canvas.drawRoundRect(buttonRect, borderRadius, borderRadius, cardBackgroundPaint)

    // Button background
    canvas.drawRoundRect(buttonRect, borderRadius, borderRadius, buttonBackgroundPaint)

    // Inner shadow
    if (hasInnerShadow) {
      // Add X and Y offset
      innerShadowRect.apply {
        // Shifting the whole frame makes the shadow thicker on one side and thinner on the
        // opposite side.
        left += shadowOffsetX
        right += shadowOffsetX
        top += shadowOffsetY
        bottom += shadowOffsetY
      }

      // BlurMaskFilter rejects a radius of zero or less, so blur is only added for a positive
      // radius.
      if (shadowRadius > 0f) {
        shadowPaint.maskFilter =
          BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
      }

      // Draw inner shadow
      canvas.drawRoundRect(innerShadowRect, shadowRoundRectRadius, shadowRoundRectRadius, shadowPaint)
    }

    // Border.
    // Drawn after the inner shadow so that it is not overlapped (hidden) by it
    if (borderWidth > 0f) {
      // The path is already inset by half the border width, so the radius shrinks by the same
      // amount to keep the outer curve at borderRadius, e.g. 10 and 4 give 8. It is floored at 0
      // for thick borders.
      var borderRectRoundness = borderRadius - (borderWidth / 2)
      if (borderRectRoundness < 0) {
        borderRectRoundness = 0f
      }

      // Mask the border line if there are too much inner shadow drawn onto it

      // Mask card background
      borderPaint.color = cardBackgroundColor
      // These two strokes repeat the background fills, in the same order, over the border area.
      // This covers any shadow blur there, so a translucent borderColor shows over the backgrounds
      // and not over the shadow.
      canvas.drawRoundRect(borderRect, borderRectRoundness, borderRectRoundness, borderPaint)

      // Mask button background
      borderPaint.color = buttonBackgroundColor
      canvas.drawRoundRect(borderRect, borderRectRoundness, borderRectRoundness, borderPaint)

      // Paint the border line in the setting color
      borderPaint.color = borderColor
      canvas.drawRoundRect(borderRect, borderRectRoundness, borderRectRoundness, borderPaint)
    }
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
