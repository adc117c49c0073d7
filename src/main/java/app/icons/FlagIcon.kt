/*
 * Lazily builds and caches an outlined flag vector: a pole plus a wavy banner, drawn as one path
 * whose inner contour cuts out the banner's interior.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _flag: ImageVector? = null

public val flag: ImageVector
    get() {
        if (_flag != null) {
            return _flag!!
        }
        _flag = Builder(name = "IgniteLight.IconFuncFlag", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineMiter = 4.0f) {
                // On the outer contour, the banner's top edge waves leftward to the pole. The pole
                // is the 2-unit strip from x 3 to 5 and runs the full height, y 0 to 24. The
                // bottom edge then waves back out to x 21.
                moveTo(17.246f, 4.04201f)
                curveTo(13.886f, 4.04201f, 13.81f, 1.147f, 9.909f, 1.147f)
                curveTo(7.801f, 1.147f, 5.834f, 2.127f, 4.99999f, 2.841f)
                verticalLineTo(0.0f)
                horizontalLineTo(3.0f)
                verticalLineTo(24.0f)
                horizontalLineTo(4.99999f)
                verticalLineTo(14.927f)
                curveTo(6.18401f, 14.108f, 7.979f, 13.246f, 9.923f, 13.246f)
                curveTo(13.607f, 13.246f, 14.124f, 16.0f, 17.407f, 16.0f)
                curveTo(19.5289f, 16.0f, 21.0f, 14.641f, 21.0f, 14.641f)
                verticalLineTo(2.613f)
                curveTo(21.0f, 2.613f, 19.379f, 4.04201f, 17.246f, 4.04201f)
                close()
                // The inner contour winds opposite to the outer one, so the default non-zero fill
                // rule leaves it empty. It sits 2 units inside the outer right side (x 19 vs 21)
                // and the top edge (y 6.043 vs 4.042 at x 17.246), which gives a 2-unit outline.
                moveTo(19.0f, 13.586f)
                curveTo(18.6f, 13.793f, 18.0409f, 14.0f, 17.407f, 14.0f)
                curveTo(16.435f, 14.0f, 15.909f, 13.637f, 15.036f, 13.036f)
                curveTo(13.94f, 12.281f, 12.44f, 11.246f, 9.923f, 11.246f)
                curveTo(7.944f, 11.246f, 6.213f, 11.925f, 4.99999f, 12.585f)
                verticalLineTo(5.097f)
                curveTo(6.01901f, 4.195f, 7.865f, 3.14801f, 9.909f, 3.14801f)
                curveTo(11.242f, 3.14801f, 11.803f, 3.587f, 12.65f, 4.251f)
                curveTo(13.616f, 5.007f, 14.938f, 6.043f, 17.246f, 6.043f)
                curveTo(17.873f, 6.043f, 18.461f, 5.957f, 19.0f, 5.82f)
                verticalLineTo(13.586f)
                close()
            }
        }
        .build()
        return _flag!!
    }
