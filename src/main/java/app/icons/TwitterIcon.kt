/*
 * Builds a 24 by 24 filled disc with an inner outline cut out of it and stores it on the first
 * read. Every later read returns the stored ImageVector.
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

object TwitterIcon {
    /**
     * Null until the icon is first built. As a var, it cannot be smart-cast, hence the !! on each
     * return.
     */
    private var cachedIcon: ImageVector? = null

    val getTwitterIcon: ImageVector
        get() {
            // The early return keeps the path from being rebuilt on every access.
            if (cachedIcon != null) return cachedIcon!!
            cachedIcon = ImageVector.Builder(
                    name = "IgniteLight.IconFuncTwitter",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                ).apply {
                    // Fill only. With stroke null the stroke arguments have no effect, and nonzero
                    // winding governs the cut-out.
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
                        // Four cubic segments form a circle of radius 12 about (12, 12). Each
                        // control point sits 6.62742 (12 minus 5.37258) from its endpoint, the
                        // common cubic offset for a quarter circle. The circle is traced clockwise
                        // on screen.
                        moveTo(12.0f, 0.0f)
                        curveTo(18.6274f, 0.0f, 24.0f, 5.37258f, 24.0f, 12.0f)
                        curveTo(24.0f, 18.6274f, 18.6274f, 24.0f, 12.0f, 24.0f)
                        curveTo(5.37258f, 24.0f, 0.0f, 18.6274f, 0.0f, 12.0f)
                        curveTo(0.0f, 5.37258f, 5.37258f, 0.0f, 12.0f, 0.0f)
                        close()
                        // Starts at (14.6663, 6.69038) and heads left along the top, then comes
                        // back rightward along a bottom edge near y 18.243. That is
                        // counter-clockwise, opposite to the circle, so nonzero winding cancels
                        // and the enclosed area is left unfilled.
                        moveTo(14.6663f, 6.69038f)
                        curveTo(12.83f, 6.69038f, 11.4807f, 8.4472f, 11.8954f, 10.271f)
                        curveTo(9.53232f, 10.1495f, 7.43671f, 8.98856f, 6.03366f, 7.22406f)
                        curveTo(5.28851f, 8.53488f, 5.64722f, 10.2496f, 6.91338f, 11.1179f)
                        curveTo(6.44782f, 11.1026f, 6.00882f, 10.9717f, 5.62585f, 10.7531f)
                        curveTo(5.59466f, 12.1042f, 6.53908f, 13.3682f, 7.9069f, 13.6495f)
                        curveTo(7.50661f, 13.7609f, 7.06818f, 13.787f, 6.62226f, 13.6993f)
                        curveTo(6.98386f, 14.8578f, 8.034f, 15.7007f, 9.27936f, 15.7244f)
                        curveTo(8.08368f, 16.6858f, 6.5772f, 17.1152f, 5.06844f, 16.9327f)
                        curveTo(6.32709f, 17.7602f, 7.82257f, 18.243f, 9.4284f, 18.243f)
                        curveTo(14.709f, 18.243f, 17.6925f, 13.6697f, 17.5123f, 9.56784f)
                        curveTo(18.068f, 9.15616f, 18.5503f, 8.64264f, 18.9315f, 8.058f)
                        curveTo(18.4214f, 8.29024f, 17.8733f, 8.44656f, 17.298f, 8.51712f)
                        curveTo(17.8854f, 8.1564f, 18.3366f, 7.58478f, 18.5486f, 6.90361f)
                        curveTo(17.9992f, 7.23768f, 17.3904f, 7.48053f, 16.7423f, 7.61143f)
                        // Ends exactly at the start point, so close() adds no visible extra edge.
                        curveTo(16.2242f, 7.04458f, 15.4842f, 6.69038f, 14.6663f, 6.69038f)
                        close()
                    }
                }
                .build()
            return cachedIcon!!
        }
}
