/*
 * Builds a 24×24 dp horizontal bar on first access and caches it. It is filled opaque black
 * (0xFF000000) instead of the dark grey the other icons here use.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Serves every read of RemoveIcon after the first; private to this file.
 */
private var cachedIcon: ImageVector? = null

val RemoveIcon: ImageVector
    get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncRemove",
            defaultWidth = 24.0F.dp,
            defaultHeight = 24.0F.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0F,
                pathFillType = DefaultFillType
            ) {
                // A full-width rectangle from y 10 to y 13.4286. It is about 3.43 units tall, so
                // its centre line sits at about y 11.71.
                moveTo(0.0F, 13.4286F)
                verticalLineTo(10.0F)
                horizontalLineTo(24.0F)
                verticalLineTo(13.4286F)
                horizontalLineTo(0.0F)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
