/*
 * Builds a 24-unit calendar-like vector once, on the first read of Icon, and returns that same
 * stored ImageVector on every later read. Its single dark grey path holds three subpaths, and
 * under the NonZero rule the direction each is traced in decides whether it adds fill or cuts a
 * hole.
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

public object CalendarIcon {
    /**
     * Only the getter assigns this, and never to null, so each !! below holds.
     */
    private var cachedIcon: ImageVector? = null

    public val Icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
            // Viewport and default size match, so one path unit is one dp; drawn at 48.dp every
            // coordinate doubles.
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncCalendar",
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
                    // Clockwise outline: a rectangle from y 2 to 24 with corners of radius 2, plus
                    // tabs at x 4 to 6 and 18 to 20 that rise to y 0.
                    moveTo(20f, 2f)
                    horizontalLineTo(22f)
                    curveTo(23.1046f, 2f, 24f, 2.89543f, 24f, 4.00001f)
                    verticalLineTo(22f)
                    curveTo(24f, 23.1045f, 23.1046f, 24f, 22f, 24f)
                    horizontalLineTo(2f)
                    curveTo(0.895431f, 24f, 0f, 23.1045f, 0f, 22f)
                    verticalLineTo(4.00001f)
                    curveTo(0f, 2.89543f, 0.895431f, 2f, 2f, 2f)
                    horizontalLineTo(4f)
                    verticalLineTo(0f)
                    horizontalLineTo(6f)
                    verticalLineTo(2f)
                    horizontalLineTo(18f)
                    verticalLineTo(0f)
                    horizontalLineTo(20f)
                    verticalLineTo(2f)
                    close()
                    // Counter-clockwise rectangle at x 2 to 22, y 8 to 22: winding 1 minus 1 gives
                    // 0, so it becomes a hole and leaves a solid band from y 2 to 8.
                    moveTo(2f, 8.00004f)
                    verticalLineTo(22f)
                    horizontalLineTo(22f)
                    verticalLineTo(8.00004f)
                    horizontalLineTo(2f)
                    close()
                    // Clockwise again, so inside the hole this 6 by 6 square at 14 to 20 returns
                    // to winding 1 and fills.
                    moveTo(14f, 14f)
                    horizontalLineTo(20f)
                    verticalLineTo(20f)
                    horizontalLineTo(14f)
                    verticalLineTo(14f)
                    close()
                }
            }.build()
            return cachedIcon!!
        }
}
