/*
 * Builds once, then reuses, a 24-unit vector of three full-width horizontal bars, each 4 units
 * tall with 4-unit gaps: y 2 to 6, 10 to 14 and 18 to 22.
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

public object MenuIcon {
    private var cachedIcon: ImageVector? = null

    public val Icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncMenu",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Top bar, traced clockwise on screen; the two below are traced the other way.
                    moveTo(24f, 6f)
                    horizontalLineTo(0f)
                    verticalLineTo(2f)
                    horizontalLineTo(24f)
                    verticalLineTo(6f)
                    close()
                    // The bars never overlap, so the mixed directions paint the same. If they were
                    // moved to overlap, a clockwise bar and a counter-clockwise bar would sum to
                    // winding 0, and the overlap would turn empty under NonZero.
                    moveTo(24f, 10f)
                    horizontalLineTo(0f)
                    verticalLineTo(14f)
                    horizontalLineTo(24f)
                    verticalLineTo(10f)
                    close()
                    // Bottom bar, leaving 2 units of margin at the bottom, as at the top.
                    moveTo(24f, 18f)
                    horizontalLineTo(0f)
                    verticalLineTo(22f)
                    horizontalLineTo(24f)
                    verticalLineTo(18f)
                    close()
                }
            }.build()
            return cachedIcon!!
        }
}
