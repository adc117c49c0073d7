/*
 * A 24 by 24 flag icon drawn as one filled path: a pole down the left side joined to a banner with
 * wavy top and bottom edges. The getter builds it only while the cached value is null.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access, then cached.
@Suppress("ObjectPropertyName")
private var _icon: ImageVector? = null

val fillFlagIcon: ImageVector get() = _icon ?: ImageVector.Builder(name = "IgniteLight.IconFuncFillFlag", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
        path(fill=SolidColor(Color(0xFF222222)), stroke=null, strokeLineWidth=0.0f) {
            moveTo(17.246f, 4.04201f)
            curveTo(13.886f, 4.04201f, 13.810f, 1.147f, 9.909f, 1.147f)
            curveTo(7.801f, 1.147f, 5.83399f, 2.127f, 4.99999f, 2.841f)
            // From the banner's top-left corner the outline climbs to y 0 at x 5, steps left to x
            // 3, drops to y 24 and comes back to x 5. This makes the pole and the banner a single
            // subpath.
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
        }
    }.build().also { _icon = it }
