/*
 * Builds a 24×24 dp downward arrow as one dark grey filled polygon on first read, then returns it
 * from the file-private cache.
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
 * Holds the built vector after the first read; only the getter assigns it, and only with a freshly
 * built icon.
 */
private var cachedIcon: ImageVector? = null

val ArrowDownIcon: ImageVector
    get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncArrowDown",
            defaultWidth = 24.0F.dp,
            defaultHeight = 24.0F.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0F,
                pathFillType = DefaultFillType
            ) {
                // Starts at the tip on the bottom edge (12, 24). The head spans x 4 to 20 between
                // y 15 and 24, and the shaft is 4 units wide (x 10 to 14) and runs up to y 0.
                moveTo(12.0F, 24.0F)
                lineTo(4.0F, 15.0F)
                horizontalLineTo(10.0F)
                verticalLineTo(0.0F)
                horizontalLineTo(14.0F)
                verticalLineTo(15.0F)
                horizontalLineTo(20.0F)
                lineTo(12.0F, 24.0F)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
