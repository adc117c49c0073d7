// Stand-in for the action-card SDK's renderer helpers: dp to pixels and the Picasso transformations of inline and thumbnail images.
package com.torradex.actioncards.renderer.lib

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.DisplayMetrics
import com.squareup.picasso.Transformation
import kotlin.math.roundToInt

class DimensionsHelper(private val displayMetrics: DisplayMetrics) {
    fun px(dp: Float): Int = (dp * displayMetrics.density).roundToInt()

    fun px(dp: Int): Int = px(dp.toFloat())
}

/** Rounds an image's corners by the given radius (in pixels of the bitmap). */
class InlineTransformation(private val radius: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        Canvas(output).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "inline($radius)"
}

/** Crops an image to a centred square for a thumbnail, with rounded corners. */
class ThumbnailTransformation(private val blurringRadius: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        if (square != source) source.recycle()
        return InlineTransformation(blurringRadius).transform(square)
    }

    override fun key(): String = "thumbnail($blurringRadius)"
}
