/*
 * Lazily builds a 24 by 24 dp filled icon of a banknote with a second note's edge showing behind
 * it, and caches the result in cachedIcon. The first read of fillPaymentsIcon assembles one path
 * of seven subpaths, stores the built ImageVector and returns it; later reads return the stored
 * one. The cut-outs come from winding direction, not from a second colour. Under the NonZero rule,
 * the circle and the four corner notches are traced opposite to the note's outline, so they cancel
 * its fill.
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

object FillPaymentsIcon{
    /**
     * Null before the first read of fillPaymentsIcon, then the built vector.
     */
    private var cachedIcon: ImageVector? = null

    val fillPaymentsIcon: ImageVector get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncFillPayments",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply{
            // With NonZero, an inner subpath is a hole only because it winds against the front
            // note. Reversing the point order of one would fill it instead of cutting it out.
            path(
                fill = SolidColor(Color(0xFF222222)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                             // Back note: an L-shaped strip 2.18 units wide, down the left edge
                             // from y 6.27 and along the bottom to x 20.73, with a rounded outer
                             // corner. It stays clear of the front note, which starts at x 4.36
                             // and ends at y 16.09.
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
                            // Front note: a rounded rectangle from x 4.36 to 24 and y 3 to 16.09,
                            // with corner radius 2.18. It is traced up the left side, across the
                            // top, down the right and back, which is clockwise on screen.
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
                            // Bottom-left notch: a quarter disc of radius 2.18 (8.72727 minus
                            // 6.54545) centred at (6.54545, 13.9091). It winds counter-clockwise,
                            // so it is cut out. The other three notches mirror it at the remaining
                            // corners.
                            moveTo(8.72727f, 13.9091f)
                            curveTo(8.72727f, 13.3091f, 8.51364f, 12.7955f, 8.08636f, 12.3682f)
                            curveTo(7.65909f, 11.9409f, 7.14545f, 11.7273f, 6.54545f, 11.7273f)
                            verticalLineTo(13.9091f)
                            horizontalLineTo(8.72727f)
                            close()
                            moveTo(19.6364f, 13.9091f)
                            horizontalLineTo(21.8182f)
                            verticalLineTo(11.7273f)
                            curveTo(21.2182f, 11.7273f, 20.7045f, 11.9409f, 20.2773f, 12.3682f)
                            curveTo(19.85f, 12.7955f, 19.6364f, 13.3091f, 19.6364f, 13.9091f)
                            close()
                            // Central circle of radius about 3.27, centred at (14.1818, 9.54545).
                            // The radius is half of the 6.5454 span from x 10.9091 to 17.4545. It
                            // is traced bottom, right, top, left, against the note's direction, so
                            // it shows as a hole.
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
        }.build()

        // Stored before returning, so later reads hit the early return instead of the builder.
        cachedIcon = icon
        return icon
    }
}
