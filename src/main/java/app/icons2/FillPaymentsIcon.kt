/*
 * Lazily builds and caches a 24×24 icon of a banknote in front of an L-shaped back edge, drawn as
 * one filled path. The cutouts depend on the NonZero fill rule. The note outline winds clockwise
 * on screen, while the centre circle and the four corner quarter-discs wind the other way, so
 * their winding sums to zero and they stay unfilled. Reversing the point order of any of those
 * subpaths would fill its hole in.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val FillPayments: ImageVector
    get() {
        // Returns the cached icon, so only the first read pays for building the path.
        if (_fillPayments != null) {
            return _fillPayments!!
        }
        // A 24dp default size over a 24-unit viewport keeps one path unit equal to one dp at
        // default size.
        _fillPayments = Builder(name = "TogetherGreaterLight.IconFuncFillPayments",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
                24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so only the opaque dark gray fill renders. NonZero is what turns the
            // oppositely wound subpaths below into holes.
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Back edge: an L shape 2.18 units thick. Its left leg rises to y 6.27, and its
                // bottom leg runs from x 0 to 20.73 at y 18.27 to 20.45. That is below the note's
                // bottom at 16.09, so the two never overlap.
                moveTo(2.18182f, 20.4545f)
                curveTo(1.58182f, 20.4545f, 1.06818f, 20.2409f, 0.640909f, 19.8136f)
                curveTo(0.213636f, 19.3864f, 0.0f, 18.8727f, 0.0f, 18.2727f)
                verticalLineTo(6.27273f)
                horizontalLineTo(2.18182f)
                verticalLineTo(18.2727f)
                horizontalLineTo(20.7273f)
                verticalLineTo(20.4545f)
                horizontalLineTo(2.18182f)
                close()
                // Note outline: a rounded rectangle from (4.36, 3) to (24, 16.09) with corner
                // radius 2.18. It is traced up the left side, right along the top, down the right
                // side and back left, which is the clockwise direction the cutouts must oppose.
                moveTo(6.54545f, 16.0909f)
                curveTo(5.94545f, 16.0909f, 5.43182f, 15.8773f, 5.00455f, 15.45f)
                curveTo(4.57727f, 15.0227f, 4.36364f, 14.5091f, 4.36364f, 13.9091f)
                verticalLineTo(5.18182f)
                curveTo(4.36364f, 4.58182f, 4.57727f, 4.06818f, 5.00455f, 3.64091f)
                curveTo(5.43182f, 3.21364f, 5.94545f, 3.0f, 6.54545f, 3.0f)
                horizontalLineTo(21.8182f)
                curveTo(22.4182f, 3.0f, 22.9318f, 3.21364f, 23.3591f, 3.64091f)
                curveTo(23.7864f, 4.06818f, 24.0f, 4.58182f, 24.0f, 5.18182f)
                verticalLineTo(13.9091f)
                curveTo(24.0f, 14.5091f, 23.7864f, 15.0227f, 23.3591f, 15.45f)
                curveTo(22.9318f, 15.8773f, 22.4182f, 16.0909f, 21.8182f, 16.0909f)
                horizontalLineTo(6.54545f)
                close()
                // Bottom-left cutout: a quarter-disc of radius 2.18 centred on (6.55, 13.91). Its
                // shoelace sum is negative (about −4.76), opposite to the note's positive sum, so
                // it is left empty.
                moveTo(8.72727f, 13.9091f)
                curveTo(8.72727f, 13.3091f, 8.51364f, 12.7955f, 8.08636f, 12.3682f)
                curveTo(7.65909f, 11.9409f, 7.14545f, 11.7273f, 6.54545f, 11.7273f)
                verticalLineTo(13.9091f)
                horizontalLineTo(8.72727f)
                close()
                // Bottom-right cutout: the mirror of the bottom-left one, centred on (21.82,
                // 13.91), with the same negative winding.
                moveTo(19.6364f, 13.9091f)
                horizontalLineTo(21.8182f)
                verticalLineTo(11.7273f)
                curveTo(21.2182f, 11.7273f, 20.7045f, 11.9409f, 20.2773f, 12.3682f)
                curveTo(19.85f, 12.7955f, 19.6364f, 13.3091f, 19.6364f, 13.9091f)
                close()
                // Centre cutout: a circle of radius 3.27 centred on (14.18, 9.55), traced bottom,
                // right, top, left, which is counterclockwise on screen.
                moveTo(14.1818f, 12.8182f)
                curveTo(15.0909f, 12.8182f, 15.8636f, 12.5f, 16.5f, 11.8636f)
                curveTo(17.1364f, 11.2273f, 17.4545f, 10.4545f, 17.4545f, 9.54545f)
                curveTo(17.4545f, 8.63636f, 17.1364f, 7.86364f, 16.5f, 7.22727f)
                curveTo(15.8636f, 6.59091f, 15.0909f, 6.27273f, 14.1818f, 6.27273f)
                curveTo(13.2727f, 6.27273f, 12.5f, 6.59091f, 11.8636f, 7.22727f)
                curveTo(11.2273f, 7.86364f, 10.9091f, 8.63636f, 10.9091f, 9.54545f)
                curveTo(10.9091f, 10.4545f, 11.2273f, 11.2273f, 11.8636f, 11.8636f)
                curveTo(12.5f, 12.5f, 13.2727f, 12.8182f, 14.1818f, 12.8182f)
                close()
                // The top corner cutouts mirror the bottom ones about y 9.55, the circle's centre
                // line, and keep the same counterclockwise winding.
                moveTo(6.54545f, 7.36364f)
                curveTo(7.14545f, 7.36364f, 7.65909f, 7.15f, 8.08636f, 6.72273f)
                curveTo(8.51364f, 6.29545f, 8.72727f, 5.78182f, 8.72727f, 5.18182f)
                horizontalLineTo(6.54545f)
                verticalLineTo(7.36364f)
                close()
                moveTo(21.8182f, 7.36364f)
                verticalLineTo(5.18182f)
                horizontalLineTo(19.6364f)
                curveTo(19.6364f, 5.78182f, 19.85f, 6.29545f, 20.2773f, 6.72273f)
                curveTo(20.7045f, 7.15f, 21.2182f, 7.36364f, 21.8182f, 7.36364f)
                close()
            }
        }
        .build()
        return _fillPayments!!
    }

private var _fillPayments: ImageVector? = null
