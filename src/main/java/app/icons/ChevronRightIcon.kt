/*
 * Builds a 24 by 24 dp vector image of a right-pointing chevron filled with one opaque dark color.
 * The image is built the first time icon is read and is then kept in a private field. Later reads
 * return that stored ImageVector without rebuilding the path.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ChevronRightIcon {
    /**
     * Null until icon is first read; holds the built vector after that.
     */
    private var cachedIcon: ImageVector? = null
        
    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                // The !! is needed because Kotlin does not smart-cast a mutable property after a
                // null check.
                return cachedIcon!!
            }
        
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncChevronRight",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.toFloat(),
                viewportHeight = 24.toFloat(),
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The outer tip is at x 20 and the inner notch at x 14, so the chevron is 6
                    // units thick horizontally. The last lineTo returns to (5, 3), so close() adds
                    // no extra edge.
                    moveTo(5f, 3f)
                    lineTo(8.057f, 0f)
                    lineTo(20f, 12f)
                    lineTo(8.057f, 24f)
                    lineTo(5f, 21f)
                    lineTo(14f, 12f)
                    lineTo(5f, 3f)
                    close()
                }
            }.build()
        
            return cachedIcon!!
        }
}
