/*
 * Builds once and caches a 24 by 24 warning icon: a filled disc with an upright bar and a dot
 * beneath it left empty. All three shapes are subpaths of one path. The empty parts come from
 * winding direction under the default non-zero fill rule. Here the cut-outs come before the disc,
 * which makes no difference because that rule counts windings regardless of subpath order.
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

/**
 * The builder runs only while _icon is null. After that, the elvis operator returns the vector
 * that also stored.
 */
val warningIcon: ImageVector get() = _icon ?: ImageVector.Builder(name = "IgniteLight.IconFuncWarning", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
        path(fill=SolidColor(Color(0xFF222222)), stroke=null, strokeLineWidth=0.0f) {
            // Dot of radius 1.2 about (12, 16.8), traced counter-clockwise on screen against the
            // clockwise disc, so it becomes a hole.
            moveTo(12.0f, 18.0f)
            curveTo(12.34f, 18.0f, 12.625f, 17.885f, 12.855f, 17.655f)
            curveTo(13.085f, 17.425f, 13.2f, 17.14f, 13.2f, 16.8f)
            curveTo(13.2f, 16.46f, 13.085f, 16.175f, 12.855f, 15.945f)
            curveTo(12.625f, 15.715f, 12.34f, 15.6f, 12.0f, 15.6f)
            curveTo(11.66f, 15.6f, 11.375f, 15.715f, 11.145f, 15.945f)
            curveTo(10.915f, 16.175f, 10.8f, 16.46f, 10.8f, 16.8f)
            curveTo(10.8f, 17.14f, 10.915f, 17.425f, 11.145f, 17.655f)
            curveTo(11.375f, 17.885f, 11.66f, 18.0f, 12.0f, 18.0f)
            close()
            // Bar spanning x 10.8 to 13.2 and y 6 to 13.2, traced bottom-left, bottom-right,
            // top-right, top-left. That is also counter-clockwise on screen, so it becomes a hole
            // as well.
            moveTo(10.8f, 13.2f)
            horizontalLineTo(13.2f)
            verticalLineTo(6.0f)
            horizontalLineTo(10.8f)
            verticalLineTo(13.2f)
            close()
            // Outer disc of radius 12 about (12, 12), filling the viewport edge to edge.
            moveTo(12.0f, 24.0f)
            curveTo(10.34f, 24.0f, 8.78f, 23.685f, 7.32f, 23.055f)
            curveTo(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
            curveTo(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
            curveTo(0.315f, 15.22f, 0.0f, 13.66f, 0.0f, 12.0f)
            curveTo(0.0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
            curveTo(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
            curveTo(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
            curveTo(8.78f, 0.315f, 10.34f, 0.0f, 12.0f, 0.0f)
            curveTo(13.66f, 0.0f, 15.22f, 0.315f, 16.68f, 0.945f)
            curveTo(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
            curveTo(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
            curveTo(23.685f, 8.78f, 24.0f, 10.34f, 24.0f, 12.0f)
            curveTo(24.0f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
            curveTo(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
            curveTo(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
            curveTo(15.22f, 23.685f, 13.66f, 24.0f, 12.0f, 24.0f)
            close()
        }
    }.build().also { _icon = it }
