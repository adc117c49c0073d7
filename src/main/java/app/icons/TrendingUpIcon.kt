/*
 * Builds and caches a 24 by 24 icon made of a single polygon: a 2.4-unit-thick zigzag band that
 * climbs from the lower left to a right-angled corner in the upper right.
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

object TrendingUpIcon {
    /**
     * Null before the first read. As a var, it needs !! after the null test.
     */
    private var cachedIcon: ImageVector? = null

    val getTrendingUpIcon: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!
            cachedIcon = ImageVector.Builder(
                    name = "IgniteLight.IconFuncTrendingUp",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                ).apply {
                    // Fill only. The polygon does not cross itself, so the fill rule changes
                    // nothing here.
                    path(
                        fill = SolidColor(Color(0xFF222222)),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = DefaultStrokeLineCap,
                        strokeLineJoin = DefaultStrokeLineJoin,
                        strokeLineMiter = 4f,
                        pathFillType = DefaultFillType
                    ) {
                        // The upper edge runs from (0, 17.72) to (8.88, 8.78) to (13.68, 13.58) to
                        // (19.92, 7.4). The lower edge returns from (21.6, 9.08) to (13.68, 17) to
                        // (8.88, 12.2) to (1.68, 19.4). So at x 8.88 the band spans y 8.78 to
                        // 12.2.
                        moveTo(1.68f, 19.4f)
                        lineTo(0.0f, 17.72f)
                        lineTo(8.88f, 8.78f)
                        lineTo(13.68f, 13.58f)
                        lineTo(19.92f, 7.4f)
                        // The corner has two arms, each 2.4 thick. The horizontal arm runs from x
                        // 16.8 to 24 between y 5 and 7.4. The vertical arm runs from y 5 to 12.2
                        // between x 21.6 and 24.
                        horizontalLineTo(16.8f)
                        verticalLineTo(5.0f)
                        horizontalLineTo(24.0f)
                        verticalLineTo(12.2f)
                        horizontalLineTo(21.6f)
                        verticalLineTo(9.08f)
                        lineTo(13.68f, 17.0f)
                        lineTo(8.88f, 12.2f)
                        lineTo(1.68f, 19.4f)
                        close()
                    }
                }
                .build()
            return cachedIcon!!
        }
}
