/*
 * Builds a 24 by 24 vector image of a filled disc with a check mark cut out of it, once, on the
 * first read. The getter checks the private cache. If it is empty, the getter assembles one path
 * with ImageVector.Builder and stores the result, so later reads return that same ImageVector
 * instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object CircleCheckIcon {
    /**
     * Null until the getter first runs. Because it is a var, Kotlin cannot smart-cast it after the
     * null check, so the getter reads it with !!.
     */
    private var cachedIcon: ImageVector? = null

    val getCircleCheckIcon: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!
            // The viewport and the default size are both 24, so one path unit equals 1dp when the
            // icon is drawn at its default size.
            cachedIcon = ImageVector.Builder(
                    name = "IgniteLight.IconFuncCircleFillCheck",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                ).apply {
                    // Only a fill is set. With stroke null, the stroke width, cap, join and miter
                    // arguments draw nothing. The default fill type is nonzero winding, which
                    // decides which subpath becomes a hole.
                    path(
                        fill = SolidColor(Color(0xFF222222)),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = DefaultStrokeLineCap,
                        strokeLineJoin = DefaultStrokeLineJoin,
                        strokeLineMiter = 4f,
                        pathFillType = DefaultFillType
                    ) {
                        // The check polygon winds opposite to the circle below. Its shoelace sum
                        // is about -80, while the circle's extreme points give +576. Under nonzero
                        // winding the two cancel inside the check, so it shows as a hole.
                        moveTo(10.32f, 17.52f)
                        lineTo(18.78f, 9.06f)
                        lineTo(17.1f, 7.38f)
                        lineTo(10.32f, 14.16f)
                        lineTo(6.9f, 10.74f)
                        lineTo(5.22f, 12.42f)
                        lineTo(10.32f, 17.52f)
                        close()
                        // Sixteen cubic segments trace a circle of radius 12 centred at (12, 12).
                        // It touches all four viewport edges, at (12, 24), (0, 12), (12, 0) and
                        // (24, 12).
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
                }
                .build()
            return cachedIcon!!
        }
}
