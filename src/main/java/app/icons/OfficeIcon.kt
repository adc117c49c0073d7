/*
 * Creates a 24 by 24 icon on first access and reuses it afterwards. It is one fill path whose
 * subpaths alternate between solid regions and cut-outs. The outer shape is a 24 by 24 square
 * missing its top-right 10 by 6 corner. On the right, a rectangle is cut away and then refilled
 * with three bars; on the left, six squares are cut out. The result depends on the nonzero fill
 * rule and on the direction in which each subpath is traced.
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

object OfficeIcon {
    /**
     * Null until the getter first builds the icon. As a mutable property, it needs !! after the
     * null check.
     */
    private var cachedIcon: ImageVector? = null

    val getOfficeIcon: ImageVector
        get() {
            // Returns early on later reads, so the path is assembled only once.
            if (cachedIcon != null) return cachedIcon!!
            cachedIcon = ImageVector.Builder(
                    name = "IgniteLight.IconFuncOffice",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                ).apply {
                    // Only filled. The stroke is null, so the remaining stroke parameters have no
                    // effect.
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
                        // This outline is traced clockwise on screen, giving it a winding of +1.
                        // For example, at (1, 1) the count is 1 and the point is filled.
                        moveTo(14.0f, 6.0f)
                        horizontalLineTo(24.0f)
                        verticalLineTo(24.0f)
                        horizontalLineTo(0.0f)
                        verticalLineTo(0.0f)
                        horizontalLineTo(14.0f)
                        verticalLineTo(6.0f)
                        close()
                        // This rectangle runs the other way round, so inside x 14 to 22, y 8 to 22
                        // the count drops to 0 and that area is left empty.
                        moveTo(14.0f, 8.0f)
                        verticalLineTo(22.0f)
                        horizontalLineTo(22.0f)
                        verticalLineTo(8.0f)
                        horizontalLineTo(14.0f)
                        close()
                        // Each 4 by 2 bar starts rightward, like the outline. At (18, 11) the
                        // counts are +1, -1 and +1, so the bar is filled again inside the empty
                        // rectangle.
                        moveTo(16.0f, 10.0f)
                        horizontalLineTo(20.0f)
                        verticalLineTo(12.0f)
                        horizontalLineTo(16.0f)
                        verticalLineTo(10.0f)
                        close()
                        moveTo(16.0f, 14.0f)
                        horizontalLineTo(20.0f)
                        verticalLineTo(16.0f)
                        horizontalLineTo(16.0f)
                        verticalLineTo(14.0f)
                        close()
                        moveTo(16.0f, 18.0f)
                        horizontalLineTo(20.0f)
                        verticalLineTo(20.0f)
                        horizontalLineTo(16.0f)
                        verticalLineTo(18.0f)
                        close()
                        // These six 4 by 4 squares sit in two columns (x 2 to 6 and x 8 to 12) and
                        // three rows (starting at y 4, 10 and 16). Each starts downward, winding
                        // against the outline, so each is cut out.
                        moveTo(2.0f, 4.0f)
                        verticalLineTo(8.0f)
                        horizontalLineTo(6.0f)
                        verticalLineTo(4.0f)
                        horizontalLineTo(2.0f)
                        close()
                        moveTo(8.0f, 4.0f)
                        verticalLineTo(8.0f)
                        horizontalLineTo(12.0f)
                        verticalLineTo(4.0f)
                        horizontalLineTo(8.0f)
                        close()
                        moveTo(2.0f, 10.0f)
                        verticalLineTo(14.0f)
                        horizontalLineTo(6.0f)
                        verticalLineTo(10.0f)
                        horizontalLineTo(2.0f)
                        close()
                        moveTo(8.0f, 10.0f)
                        verticalLineTo(14.0f)
                        horizontalLineTo(12.0f)
                        verticalLineTo(10.0f)
                        horizontalLineTo(8.0f)
                        close()
                        moveTo(2.0f, 16.0f)
                        verticalLineTo(20.0f)
                        horizontalLineTo(6.0f)
                        verticalLineTo(16.0f)
                        horizontalLineTo(2.0f)
                        close()
                        moveTo(8.0f, 16.0f)
                        verticalLineTo(20.0f)
                        horizontalLineTo(12.0f)
                        verticalLineTo(16.0f)
                        horizontalLineTo(8.0f)
                        close()
                    }
                }
                .build()
            return cachedIcon!!
        }
}
