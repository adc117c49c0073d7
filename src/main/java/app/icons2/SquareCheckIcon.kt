/*
 * Builds a 24 by 24 dark-grey vector on the first read of icon and keeps it in _icon. It draws a
 * rounded-square frame 2.25 units thick from two nested rounded rectangles.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object SquareCheckIcon {
    private var _icon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (_icon != null) {
                return _icon!!
            }
            _icon = ImageVector.Builder(
                name = "TogetherGreaterLight.IconFuncSquareCheck",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // EvenOdd is what makes the frame. Both rectangles are traced counterclockwise on
                // screen, so under NonZero the inner area would have winding 2 and fill solid.
                // EvenOdd instead leaves every point covered twice unfilled.
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The inner rectangle spans 2.25..21.75 with corner radius 2.25, and its
                    // corners share centres such as (4.5, 4.5) with the outer corners, so the
                    // frame width is uniform. For example, 3.25736 is 4.5 minus 2.25 times about
                    // 0.5523.
                    moveTo(19.5f, 2.25f)
                    horizontalLineTo(4.5f)
                    curveTo(3.25736f, 2.25f, 2.25f, 3.25736f, 2.25f, 4.5f)
                    verticalLineTo(19.5f)
                    curveTo(2.25f, 20.7426f, 3.25736f, 21.75f, 4.5f, 21.75f)
                    horizontalLineTo(19.5f)
                    curveTo(20.7426f, 21.75f, 21.75f, 20.7426f, 21.75f, 19.5f)
                    verticalLineTo(4.5f)
                    curveTo(21.75f, 3.25736f, 20.7426f, 2.25f, 19.5f, 2.25f)
                    close()
                    // The outer rectangle spans 0..24 with corner radius 4.5. For example, 2.01472
                    // is 4.5 minus 4.5 times about 0.5523.
                    moveTo(4.5f, 0f)
                    curveTo(2.01472f, 0f, 0f, 2.01472f, 0f, 4.5f)
                    verticalLineTo(19.5f)
                    curveTo(0f, 21.9853f, 2.01472f, 24f, 4.5f, 24f)
                    horizontalLineTo(19.5f)
                    curveTo(21.9853f, 24f, 24f, 21.9853f, 24f, 19.5f)
                    verticalLineTo(4.5f)
                    curveTo(24f, 2.01472f, 21.9853f, 0f, 19.5f, 0f)
                    horizontalLineTo(4.5f)
                    close()
                }
            }.build()
            return _icon!!
        }
}
