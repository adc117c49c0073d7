/*
 * Builds PaymentsIcon lazily and caches it in a private nullable field. Its NonZero path holds
 * four closed subpaths: a rounded rectangle, an inner cutout with inward-curving corners, a disc
 * inside that cutout, and an L-shaped band behind the rectangle along its left and bottom. Winding
 * order decides what is filled. The cutout runs opposite to the rectangle, while the disc runs the
 * same way as the rectangle, so the disc shows inside the hole.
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

val PaymentsIcon: ImageVector
    get() {
        if (_paymentsIcon != null) {
            return _paymentsIcon!!
        }
        _paymentsIcon = ImageVector.Builder(
            name = "IgniteLight.IconFuncPayments",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The disc has radius 3.27273 and is centred at (14.1818, 9.81817). It is traced
                // bottom, left, top, right, the same direction as the outer rectangle.
                moveTo(14.1818f, 13.0909f)
                curveTo(13.2727f, 13.0909f, 12.5f, 12.7727f, 11.8636f, 12.1364f)
                curveTo(11.2273f, 11.5f, 10.9091f, 10.7273f, 10.9091f, 9.81817f)
                curveTo(10.9091f, 8.90908f, 11.2273f, 8.13636f, 11.8636f, 7.49999f)
                curveTo(12.5f, 6.86363f, 13.2727f, 6.54545f, 14.1818f, 6.54545f)
                curveTo(15.0909f, 6.54545f, 15.8636f, 6.86363f, 16.5f, 7.49999f)
                curveTo(17.1364f, 8.13636f, 17.4545f, 8.90908f, 17.4545f, 9.81817f)
                curveTo(17.4545f, 10.7273f, 17.1364f, 11.5f, 16.5f, 12.1364f)
                curveTo(15.8636f, 12.7727f, 15.0909f, 13.0909f, 14.1818f, 13.0909f)
                close()
                // The outer rectangle spans x 4.36364 to 24 and y 3.27272 to 16.3636, with corners
                // rounded by 2.18182.
                moveTo(6.54545f, 16.3636f)
                curveTo(5.94545f, 16.3636f, 5.43182f, 16.15f, 5.00455f, 15.7227f)
                curveTo(4.57727f, 15.2954f, 4.36364f, 14.7818f, 4.36364f, 14.1818f)
                verticalLineTo(5.45454f)
                curveTo(4.36364f, 4.85454f, 4.57727f, 4.3409f, 5.00455f, 3.91363f)
                curveTo(5.43182f, 3.48636f, 5.94545f, 3.27272f, 6.54545f, 3.27272f)
                horizontalLineTo(21.8182f)
                curveTo(22.4182f, 3.27272f, 22.9318f, 3.48636f, 23.3591f, 3.91363f)
                curveTo(23.7864f, 4.3409f, 24.0f, 4.85454f, 24.0f, 5.45454f)
                verticalLineTo(14.1818f)
                curveTo(24.0f, 14.7818f, 23.7864f, 15.2954f, 23.3591f, 15.7227f)
                curveTo(22.9318f, 16.15f, 22.4182f, 16.3636f, 21.8182f, 16.3636f)
                horizontalLineTo(6.54545f)
                close()
                // The cutout is traced the other way, rightward along its bottom edge first. Each
                // corner is a quarter-curve bowing inward with radius 2.18182 about the cutout's
                // own corner. For example, it curves from (19.6364, 14.1818) to (21.8182, 12.0)
                // around (21.8182, 14.1818).
                moveTo(8.72727f, 14.1818f)
                horizontalLineTo(19.6364f)
                curveTo(19.6364f, 13.5818f, 19.85f, 13.0682f, 20.2773f, 12.6409f)
                curveTo(20.7045f, 12.2136f, 21.2182f, 12.0f, 21.8182f, 12.0f)
                verticalLineTo(7.63636f)
                curveTo(21.2182f, 7.63636f, 20.7045f, 7.42272f, 20.2773f, 6.99545f)
                curveTo(19.85f, 6.56817f, 19.6364f, 6.05454f, 19.6364f, 5.45454f)
                horizontalLineTo(8.72727f)
                curveTo(8.72727f, 6.05454f, 8.51364f, 6.56817f, 8.08636f, 6.99545f)
                curveTo(7.65909f, 7.42272f, 7.14545f, 7.63636f, 6.54545f, 7.63636f)
                verticalLineTo(12.0f)
                curveTo(7.14545f, 12.0f, 7.65909f, 12.2136f, 8.08636f, 12.6409f)
                curveTo(8.51364f, 13.0682f, 8.72727f, 13.5818f, 8.72727f, 14.1818f)
                close()
                // The L-shaped band is 2.18182 thick and has a rounded outer corner at the bottom
                // left. Its bottom runs along y 18.5454 to 20.7273 and its left side along x 0 to
                // 2.18182 from y 6.54545 down. It stays 2.18182 clear of the rectangle, whose
                // bottom is at 16.3636 and left edge at 4.36364.
                moveTo(20.7273f, 20.7273f)
                horizontalLineTo(2.18182f)
                curveTo(1.58182f, 20.7273f, 1.06818f, 20.5136f, 0.640909f, 20.0864f)
                curveTo(0.213636f, 19.6591f, 0.0f, 19.1454f, 0.0f, 18.5454f)
                verticalLineTo(6.54545f)
                horizontalLineTo(2.18182f)
                verticalLineTo(18.5454f)
                horizontalLineTo(20.7273f)
                verticalLineTo(20.7273f)
                close()
            }
        }.build()
        return _paymentsIcon!!
    }

/**
 * Holds the built PaymentsIcon; it is null only before the first read.
 */
private var _paymentsIcon: ImageVector? = null
