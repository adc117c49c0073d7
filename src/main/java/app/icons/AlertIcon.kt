/*
 * Builds and memoizes a 24×24 dp icon made of one dark grey filled path with three subpaths: a
 * body with a bar at its base, a separate rounded piece below it, and an inner contour cut out of
 * the body. The getter checks the file-private cache first and runs the builder only when that
 * cache is null, so every read after the first returns the same ImageVector instance.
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
 * Private to this file, so each icon file in the package can keep its own cache under this name
 * without a clash; stays null until the getter's first call.
 */
private var cachedIcon: ImageVector? = null

val AlertIcon: ImageVector
    get() {
        cachedIcon?.let { return it }

        // The viewport equals the default size, so one path unit maps to one dp and the
        // coordinates below span 0 to 24 on both axes.
        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncAlert",
            defaultWidth = 24.0F.dp,
            defaultHeight = 24.0F.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F
        ).apply {
            // Stroke is null, so the stroke alpha, width, cap, join and miter values draw nothing;
            // only the fill is drawn.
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
                // Outer body, traced visually clockwise: up the left edge from the base bar (y 18
                // to 20.4), over the curved top to a knob reaching y 0, and down the right side.
                moveTo(2.40039F, 20.4F)
                verticalLineTo(18.0F)
                horizontalLineTo(4.80039F)
                verticalLineTo(9.6F)
                curveTo(4.80039F, 7.94F, 5.30039F, 6.465F, 6.30039F, 5.175F)
                curveTo(7.30039F, 3.885F, 8.60039F, 3.04F, 10.2004F, 2.64F)
                verticalLineTo(1.8F)
                curveTo(10.2004F, 1.3F, 10.3754F, 0.875F, 10.7254F, 0.525F)
                curveTo(11.0754F, 0.175F, 11.5004F, 0.0F, 12.0004F, 0.0F)
                curveTo(12.5004F, 0.0F, 12.9254F, 0.175F, 13.2754F, 0.525F)
                curveTo(13.6254F, 0.875F, 13.8004F, 1.3F, 13.8004F, 1.8F)
                verticalLineTo(2.64F)
                curveTo(15.4004F, 3.04F, 16.7004F, 3.885F, 17.7004F, 5.175F)
                curveTo(18.7004F, 6.465F, 19.2004F, 7.94F, 19.2004F, 9.6F)
                verticalLineTo(18.0F)
                horizontalLineTo(21.6004F)
                verticalLineTo(20.4F)
                horizontalLineTo(2.40039F)
                close()
                // This piece spans y 21.6 to 24, so it stays apart from the body, which ends at y
                // 20.4.
                moveTo(12.0004F, 24.0F)
                curveTo(11.3404F, 24.0F, 10.7754F, 23.765F, 10.3054F, 23.295F)
                curveTo(9.83539F, 22.825F, 9.60039F, 22.26F, 9.60039F, 21.6F)
                horizontalLineTo(14.4004F)
                curveTo(14.4004F, 22.26F, 14.1654F, 22.825F, 13.6954F, 23.295F)
                curveTo(13.2254F, 23.765F, 12.6604F, 24.0F, 12.0004F, 24.0F)
                close()
                // Traced counter-clockwise, against the outer body, so the default nonzero fill
                // rule makes it a hole; the sides are left 2.4 units thick (x 4.8 to 7.2).
                moveTo(7.20039F, 18.0F)
                horizontalLineTo(16.8004F)
                verticalLineTo(9.6F)
                curveTo(16.8004F, 8.28F, 16.3304F, 7.15F, 15.3904F, 6.21F)
                curveTo(14.4504F, 5.27F, 13.3204F, 4.8F, 12.0004F, 4.8F)
                curveTo(10.6804F, 4.8F, 9.55039F, 5.27F, 8.61039F, 6.21F)
                curveTo(7.67039F, 7.15F, 7.20039F, 8.28F, 7.20039F, 9.6F)
                verticalLineTo(18.0F)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
