/*
 * A cached 24 by 24 crossed-out eye drawn as one filled path. A diagonal bar between the lines x +
 * y ≈ 22 and x + y ≈ 24.8 splits the eye. The first two subpaths fill the lower-right half, kept
 * off the bar by a gap out to x + y ≈ 26.9. The last two draw the bar together with the upper-left
 * half, where an empty ring is carved by opposite winding.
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
 * The elvis operator returns the stored vector; the builder and also run only while it is null.
 */
val visibilityOffIcon: ImageVector get() = _icon ?: ImageVector.Builder(name = "IgniteLight.IconFuncVisibilityOff", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
        path(fill= SolidColor(Color(0xFF222222)), stroke=null, strokeLineWidth=0.0f) {
            // Lower-right part of the radius 3 pupil about (12, 12), cut off by a chord along x +
            // y ≈ 26.9.
            moveTo(11.885f, 14.988f)
            lineTo(14.989f, 11.89f)
            lineTo(15.0f, 12.0f)
            curveTo(15.0f, 13.654f, 13.654f, 15.0f, 12.0f, 15.0f)
            lineTo(11.885f, 14.988f)
            close()
            // Lower-right eye shape. Its inner edge is an arc of radius 5 about (12, 12), so
            // together with the previous subpath it leaves an empty band between radius 3 and 5.
            moveTo(19.933f, 6.956f)
            lineTo(16.659f, 10.224f)
            curveTo(16.871f, 10.778f, 17.0f, 11.373f, 17.0f, 12.0f)
            curveTo(17.0f, 14.757f, 14.757f, 17.0f, 12.0f, 17.0f)
            curveTo(11.369f, 17.0f, 10.771f, 16.87f, 10.215f, 16.656f)
            lineTo(7.838f, 19.028f)
            curveTo(9.114f, 19.616f, 10.509f, 20.0f, 12.015f, 20.0f)
            curveTo(19.748f, 20.0f, 24.0f, 11.551f, 24.0f, 11.551f)
            curveTo(24.0f, 11.551f, 22.585f, 9.073f, 19.933f, 6.956f)
            close()
            // The bar runs from (19.98, 2) to (1.36, 20.58) and is about 2 units wide. It shares
            // one outline with the upper-left eye shape, traced clockwise on screen.
            moveTo(21.364f, 3.42f)
            lineTo(2.745f, 22.0f)
            lineTo(1.363f, 20.578f)
            lineTo(4.818f, 17.131f)
            curveTo(1.796f, 14.681f, 0.0f, 11.551f, 0.0f, 11.551f)
            curveTo(0.0f, 11.551f, 4.446f, 4.0f, 12.015f, 4.0f)
            curveTo(13.84f, 4.0f, 15.471f, 4.426f, 16.901f, 5.075f)
            lineTo(19.982f, 2.0f)
            lineTo(21.364f, 3.42f)
            close()
            // Ring sector between radius 3 and 5 in the upper-left quarter. It is traced
            // counter-clockwise on screen and lies inside the previous subpath, so it is cut out
            // while the pupil inside radius 3 stays filled.
            moveTo(7.613f, 14.342f)
            lineTo(9.132f, 12.827f)
            curveTo(9.055f, 12.563f, 9.0f, 12.289f, 9.0f, 12.0f)
            curveTo(9.0f, 10.346f, 10.346f, 9.0f, 12.0f, 9.0f)
            curveTo(12.291f, 9.0f, 12.567f, 9.055f, 12.833f, 9.134f)
            lineTo(14.351f, 7.619f)
            curveTo(13.647f, 7.237f, 12.855f, 7.0f, 12.0f, 7.0f)
            curveTo(9.243f, 7.0f, 7.0f, 9.243f, 7.0f, 12.0f)
            curveTo(7.0f, 12.852f, 7.235f, 13.641f, 7.613f, 14.342f)
            close()
        }
    }.build().also { _icon = it }
