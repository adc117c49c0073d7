/*
 * Holds a lazily built 24-unit vector of a triangular outline with a short vertical bar and a
 * round dot inside it, all in one NonZero path. The Icon getter creates it on first access and
 * then keeps returning the stored instance.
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

public object ErrorIcon {
    private var cachedIcon: ImageVector? = null

    public val Icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncError",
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
                    // Outer triangle traced clockwise on screen, apex at (12, 1.9), base along y
                    // 22.63 across the full width; winding is 1 inside it.
                    moveTo(0f, 22.6272f)
                    lineTo(12f, 1.8999f)
                    lineTo(24f, 22.6272f)
                    horizontalLineTo(0f)
                    close()
                    // Inner triangle traced the other way, so its area drops to winding 0 and
                    // becomes a hole, leaving an outline about 2.2 units thick along the base
                    // (22.63 minus 20.45).
                    moveTo(3.7636400000000004f, 20.4454f)
                    horizontalLineTo(20.2364f)
                    lineTo(12f, 6.263540000000001f)
                    lineTo(3.7636400000000004f, 20.4454f)
                    close()
                    // Dot of radius about 1.09 centred at (12, 18.26), traced counter-clockwise;
                    // inside the hole that gives winding -1, which NonZero still fills.
                    moveTo(12f, 19.3545f)
                    curveTo(12.3091f, 19.3545f, 12.5682f, 19.2499f, 12.7773f, 19.0408f)
                    curveTo(12.9864f, 18.8317f, 13.0909f, 18.5726f, 13.0909f, 18.2636f)
                    curveTo(13.0909f, 17.9545f, 12.9864f, 17.6954f, 12.7773f, 17.4863f)
                    curveTo(12.5682f, 17.2772f, 12.3091f, 17.1726f, 12f, 17.1726f)
                    curveTo(11.6909f, 17.1726f, 11.4318f, 17.2772f, 11.2227f, 17.4863f)
                    curveTo(11.0136f, 17.6954f, 10.9091f, 17.9545f, 10.9091f, 18.2636f)
                    curveTo(10.9091f, 18.5726f, 11.0136f, 18.8317f, 11.2227f, 19.0408f)
                    curveTo(11.4318f, 19.2499f, 11.6909f, 19.3545f, 12f, 19.3545f)
                    close()
                    // Bar 2.18 wide from y 10.63 to 16.08, also counter-clockwise and filled the
                    // same way; a gap of about 1.09 separates it from the dot's top at 17.17.
                    moveTo(10.909100000000002f, 16.0817f)
                    horizontalLineTo(13.090900000000001f)
                    verticalLineTo(10.6272f)
                    horizontalLineTo(10.909100000000002f)
                    verticalLineTo(16.0817f)
                    close()
                }
            }.build()
            return cachedIcon!!
        }
}
