/*
 * Builds a 24 by 24 plus-sign vector once and hands back the same ImageVector on every later read
 * of icon. The getter checks cachedIcon and, only while it is null, traces one closed outline. It
 * adds that outline as a single filled path with no stroke and stores the result before returning
 * it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object AddIcon {
    /**
     * Null until the first read of icon; from then on it holds the built vector, so the path work
     * runs only on that first read.
     */
    private var cachedIcon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }

            val builder = ImageVector.Builder(
                name = "IgniteLight.IconFuncAdd",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )

            // Traces the plus as one outline: each arm is 3.4286 wide (10.2857 to 13.7143 around
            // the center 12) and spans the full 0 to 24. Each arm ends in a curved cap of radius
            // 1.71429; for example, the right arm runs straight to x 22.2857, then curves out to
            // 24 and back.
            val path = PathBuilder().apply {
                moveTo(22.2857f, 13.7143f)
                horizontalLineTo(13.7143f)
                verticalLineTo(22.2857f)
                curveTo(13.7143f, 23.2286f, 12.9429f, 24.0f, 12.0f, 24.0f)
                curveTo(11.0571f, 24.0f, 10.2857f, 23.2286f, 10.2857f, 22.2857f)
                verticalLineTo(13.7143f)
                horizontalLineTo(1.71429f)
                curveTo(0.771429f, 13.7143f, 0.0f, 12.9429f, 0.0f, 12.0f)
                curveTo(0.0f, 11.0571f, 0.771429f, 10.2857f, 1.71429f, 10.2857f)
                horizontalLineTo(10.2857f)
                verticalLineTo(1.71429f)
                curveTo(10.2857f, 0.771429f, 11.0571f, 0.0f, 12.0f, 0.0f)
                curveTo(12.9429f, 0.0f, 13.7143f, 0.771429f, 13.7143f, 1.71429f)
                verticalLineTo(10.2857f)
                horizontalLineTo(22.2857f)
                curveTo(23.2286f, 10.2857f, 24.0f, 11.0571f, 24.0f, 12.0f)
                curveTo(24.0f, 12.9429f, 23.2286f, 13.7143f, 22.2857f, 13.7143f)
                close()
            }

            // Fill only: stroke is null, so the stroke width, cap, join and miter values have no
            // visible effect, and the fill is an opaque ARGB color.
            builder.addPath(
                pathData = path.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFF222222)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f
            )

            cachedIcon = builder.build()
            return cachedIcon!!
        }
}
