/*
 * Builds CircleIcon once on first access and stores it in a private nullable field, which later
 * reads return directly. The shape is a ring from radius 9 to radius 12, centred in the 24-unit
 * viewport.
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

val CircleIcon: ImageVector
    get() {
        if (_circleIcon != null) {
            return _circleIcon!!
        }
        _circleIcon = ImageVector.Builder(
            name = "IgniteLight.IconFuncCircle",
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
                pathFillType = PathFillType.EvenOdd
            ) {
                // Both circles turn the same way, so EvenOdd lets the inner one cut a hole and
                // leaves a ring 3 wide.
                moveTo(12.0f, 21.0f)
                // For radius 9 the control points sit 4.9706 from the axis, which is 9 × 0.5523.
                // This is the usual cubic Bézier ratio that keeps each quarter curve close to a
                // true arc.
                curveTo(16.9706f, 21.0f, 21.0f, 16.9706f, 21.0f, 12.0f)
                curveTo(21.0f, 7.02944f, 16.9706f, 3.0f, 12.0f, 3.0f)
                curveTo(7.02944f, 3.0f, 3.0f, 7.02944f, 3.0f, 12.0f)
                curveTo(3.0f, 16.9706f, 7.02944f, 21.0f, 12.0f, 21.0f)
                close()
                moveTo(12.0f, 24.0f)
                // The outer circle uses the same ratio at radius 12: 12 × 0.5523 ≈ 6.6274, which
                // puts the control points at 18.6274 and 5.37258.
                curveTo(18.6274f, 24.0f, 24.0f, 18.6274f, 24.0f, 12.0f)
                curveTo(24.0f, 5.37258f, 18.6274f, 0.0f, 12.0f, 0.0f)
                curveTo(5.37258f, 0.0f, 0.0f, 5.37258f, 0.0f, 12.0f)
                curveTo(0.0f, 18.6274f, 5.37258f, 24.0f, 12.0f, 24.0f)
                close()
            }
        }.build()
        return _circleIcon!!
    }

/**
 * Stays null until CircleIcon is first read, then holds the built image.
 */
private var _circleIcon: ImageVector? = null
