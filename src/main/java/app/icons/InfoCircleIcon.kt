/*
 * Produces a 24 by 24 info icon: a filled disc with an upright bar and a dot above it left empty.
 * All three shapes are subpaths of one path. The empty parts come from winding direction under the
 * Compose path builder's default non-zero fill rule, not from a separate fill type.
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
 * The elvis operator returns the cached vector. Only while it is null does the builder run, and
 * also stores the built result. Because _icon is private to this file, the same name in the other
 * icon files is a separate cache.
 */
val infoCircleIcon: ImageVector get() = _icon ?: ImageVector.Builder(name = "IgniteLight.IconFuncCircleFillInfo", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
        path(fill=SolidColor(Color(0xFF222222)), stroke=null, strokeLineWidth=0.0f) {
            // The bar spans x 10.8 to 13.2 and y 10.8 to 18, traced bottom-left, bottom-right,
            // top-right, top-left. That is counter-clockwise on screen, the opposite of the outer
            // disc, so under the non-zero rule the windings cancel and the bar becomes a hole.
            moveTo(10.8f, 18.0f)
            horizontalLineTo(13.2f)
            verticalLineTo(10.8f)
            horizontalLineTo(10.8f)
            verticalLineTo(18.0f)
            close()
            // Eight curves approximate a circle of radius 1.2 around (12, 7.2), also
            // counter-clockwise on screen, so the dot is cut out too.
            moveTo(12.0f, 8.4f)
            curveTo(12.34f, 8.4f, 12.625f, 8.285f, 12.855f, 8.055f)
            curveTo(13.085f, 7.825f, 13.2f, 7.54f, 13.2f, 7.2f)
            curveTo(13.2f, 6.86f, 13.085f, 6.575f, 12.855f, 6.345f)
            curveTo(12.625f, 6.115f, 12.34f, 6.0f, 12.0f, 6.0f)
            curveTo(11.66f, 6.0f, 11.375f, 6.115f, 11.145f, 6.345f)
            curveTo(10.915f, 6.575f, 10.8f, 6.86f, 10.8f, 7.2f)
            curveTo(10.8f, 7.54f, 10.915f, 7.825f, 11.145f, 8.055f)
            curveTo(11.375f, 8.285f, 11.66f, 8.4f, 12.0f, 8.4f)
            close()
            // Outer disc of radius 12 about (12, 12), touching all four viewport edges and traced
            // clockwise on screen.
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
