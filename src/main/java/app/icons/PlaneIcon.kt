/*
 * Builds a 24 by 24 vector of a plane shape from one closed outline, caching it on the first read
 * of icon and returning that same ImageVector afterwards. The outline is mostly straight segments
 * with one rounded end, added as a single filled path with no stroke.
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

object PlaneIcon {
    /**
     * Null until icon is first read; then it keeps the built vector for every later read.
     */
    private var cachedIcon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }

            val builder = ImageVector.Builder(
                name = "IgniteLight.IconFuncPlane",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )

            // Straight lines trace the body, wings and tail, starting and ending at (4.88953,
            // 19.076).
            val path = PathBuilder().apply {
                moveTo(4.88953f, 19.076f)
                lineTo(0.482066f, 16.6657f)
                lineTo(1.92826f, 15.2195f)
                lineTo(5.37159f, 15.7016f)
                lineTo(10.7432f, 10.33f)
                lineTo(0f, 4.47633f)
                lineTo(1.92826f, 2.54806f)
                lineTo(15.0818f, 5.92252f)
                lineTo(20.4878f, 0.585366f)
                // These four curves are the outline's only rounded part. They bend around roughly
                // (21.95, 2.05) at a distance of about 2.05, from (20.4878, 0.585) to (23.4146,
                // 3.512), rounding the end that points toward the top-right corner.
                curveTo(20.878f, 0.195122f, 21.3659f, 0f, 21.9512f, 0f)
                curveTo(22.5366f, 0f, 23.0244f, 0.195122f, 23.4146f, 0.585366f)
                curveTo(23.8049f, 0.97561f, 24f, 1.46341f, 24f, 2.04878f)
                curveTo(24f, 2.63415f, 23.8049f, 3.12195f, 23.4146f, 3.51219f)
                lineTo(18.043f, 8.88379f)
                lineTo(21.4175f, 22.0373f)
                lineTo(19.4892f, 23.9656f)
                lineTo(13.6356f, 13.2224f)
                lineTo(8.26399f, 18.594f)
                lineTo(8.74605f, 22.0373f)
                lineTo(7.29986f, 23.4835f)
                // This segment already returns to the start point, so close() adds no visible
                // edge.
                lineTo(4.88953f, 19.076f)
                close()
            }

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
