/*
 * Builds a 24 by 24 dp vector image of an upward chevron in one opaque dark fill. The image is
 * built on the first read of icon and is then cached in a private field. Each later read returns
 * the same ImageVector.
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

object ChevronUpIcon {
    /**
     * Null until the first read of icon; the getter fills it and then reuses it.
     */
    private var cachedIcon: ImageVector? = null
        
    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                // The !! is required because a mutable property cannot be smart-cast after the
                // null check.
                return cachedIcon!!
            }
        
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncChevronUp",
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
                    // The outer apex is (12.004, 4.5) and the inner apex is (12.004, 10.161), so
                    // the arms are about 5.66 units thick vertically. The arm ends reach x 0 and x
                    // 24.
                    moveTo(0f, 16.67f)
                    lineTo(2.829f, 19.5f)
                    lineTo(12.004f, 10.161f)
                    lineTo(21.171f, 19.5f)
                    lineTo(24f, 16.67f)
                    lineTo(12.004f, 4.5f)
                    lineTo(0f, 16.67f)
                    close()
                }
            }.build()
        
            return cachedIcon!!
        }
}
