/*
 * Builds and caches a 24×24 dp ring with a handle running to the bottom-right corner. It is drawn
 * as one dark grey path whose second subpath is cut out of the first.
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
 * File-private cache: the first read fills it, and later reads return it unchanged.
 */
private var cachedIcon: ImageVector? = null

val SearchIcon: ImageVector
    get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncSearch",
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
                // Outer contour: from the handle's end on the right edge, up the ring's right side
                // at x 19.62, over the top (y 0) and the left side (x 0) to its bottom at y 19.46,
                // then out along the handle to (21.63, 24).
                moveTo(24.0F, 21.646F)
                lineTo(17.7452F, 15.441F)
                curveTo(18.9215F, 13.836F, 19.6171F, 11.862F, 19.6171F, 9.73001F)
                curveTo(19.6171F, 4.365F, 15.2171F, 0.0F, 9.80804F, 0.0F)
                curveTo(4.40001F, 0.0F, 0.0F, 4.365F, 0.0F, 9.73001F)
                curveTo(0.0F, 15.096F, 4.40001F, 19.4599F, 9.80804F, 19.4599F)
                curveTo(11.8584F, 19.4599F, 13.7625F, 18.833F, 15.3391F, 17.7619F)
                lineTo(21.627F, 24.0F)
                lineTo(24.0F, 21.646F)
                close()
                // Inner circle centred near (9.81, 9.73) with radius about 6.93. It is traced in
                // the opposite direction, so the nonzero fill leaves the middle empty and the ring
                // about 2.88 units thick.
                moveTo(2.87689F, 9.73001F)
                curveTo(2.87689F, 5.938F, 5.98663F, 2.853F, 9.80904F, 2.853F)
                curveTo(13.6315F, 2.853F, 16.7412F, 5.938F, 16.7412F, 9.73001F)
                curveTo(16.7412F, 13.522F, 13.6315F, 16.6069F, 9.80904F, 16.6069F)
                curveTo(5.98563F, 16.6069F, 2.87689F, 13.522F, 2.87689F, 9.73001F)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
