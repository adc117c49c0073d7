/*
 * Builds a 24 by 24 vector icon once and reuses it: a filled disc of radius 12 with a vertical bar
 * and a dot above it cut out. The getIcon extension property on the empty CircleFillInfoIcon
 * object is how callers reach it. The first read fills the file-private cached field through
 * ImageVector.Builder, and later reads return that same instance. Each icon file in this package
 * keeps its own private cached field, so the icons share no state.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("UnusedReceiverParameter")
internal object CircleFillInfoIcon

@Suppress("ObjectPropertyNaming")
private var cached: ImageVector? = null

internal val CircleFillInfoIcon.getIcon: ImageVector get() {
    // This null check is the whole cache: once the builder below has run, reads return here and no
    // path is rebuilt.
    if (cached != null) return cached!!
    
    cached = ImageVector.Builder(
        name = "TogetherGreaterLight.IconFuncCircleFillInfo",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // A single path with one solid fill in opaque dark gray (ARGB 0xFF222222); only the
        // winding of its subpaths decides what shows as holes.
        path(
            name = "",
            fill = SolidColor(Color(0xFF222222))
        ) {
            // Bar from x 10.8 to 13.2 and y 10.8 to 18, traced right, up, left, down. This runs
            // against the outer circle's direction, so under the path's default non-zero fill it
            // is cut out rather than filled.
            moveTo(10.8f, 18.0f)
            horizontalLineTo(13.2f)
            verticalLineTo(10.8f)
            horizontalLineTo(10.8f)
            verticalLineTo(18.0f)
            close()
            // Dot: a circle of radius 1.2 around (12, 7.2) built from eight cubic segments. It is
            // wound the same way as the bar, so it is also a hole.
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
            // Outer disc of radius 12 around (12, 12), touching all four viewport edges. It winds
            // opposite to the two shapes above, which is what makes them holes; reversing either
            // of them would fill it in.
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
    }.build()

    return cached!!
}
