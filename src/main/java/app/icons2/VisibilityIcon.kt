/*
 * Lazily builds and caches a 24-by-24 eye vector: an almond outline, a ring gap and a filled
 * pupil. Later calls reuse the stored ImageVector.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object VisibilityIcon {
    private var cachedIcon: ImageVector? = null

    fun getIcon(): ImageVector {
        val cached = cachedIcon
        if (cached != null) return cached

        val icon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncVisibility",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Three nested subpaths use non-zero winding. The almond goes counterclockwise on
            // screen. The radius-5 circle goes clockwise, so the area inside it drops to 0. The
            // radius-3 pupil goes counterclockwise again, which brings its inside back to 1 and
            // fills it. The visible gap is the 2-unit band between radii 3 and 5.
            path(
                fill = SolidColor(Color(4280427042)),
            ) {
                // The almond's tips are at (0, 12) and (24, 12), and its top and bottom edges
                // reach y 4 and y 20 at x 12.
                moveTo(12.0f, 4.0f)
                curveTo(6.545f, 4.0f, 1.887f, 7.317f, 0.0f, 12.0f)
                curveTo(1.887f, 16.683f, 6.545f, 20.0f, 12.0f, 20.0f)
                curveTo(17.455f, 20.0f, 22.113f, 16.683f, 24.0f, 12.0f)
                curveTo(22.113f, 7.317f, 17.455f, 4.0f, 12.0f, 4.0f)
                close()
                moveTo(12.0f, 17.0f)
                curveTo(9.24f, 17.0f, 7.0f, 14.76f, 7.0f, 12.0f)
                curveTo(7.0f, 9.24f, 9.24f, 7.0f, 12.0f, 7.0f)
                curveTo(14.76f, 7.0f, 17.0f, 9.24f, 17.0f, 12.0f)
                curveTo(17.0f, 14.76f, 14.76f, 17.0f, 12.0f, 17.0f)
                close()
                moveTo(12.0f, 9.0f)
                curveTo(10.34f, 9.0f, 9.0f, 10.34f, 9.0f, 12.0f)
                curveTo(9.0f, 13.66f, 10.34f, 15.0f, 12.0f, 15.0f)
                curveTo(13.66f, 15.0f, 15.0f, 13.66f, 15.0f, 12.0f)
                curveTo(15.0f, 10.34f, 13.66f, 9.0f, 12.0f, 9.0f)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
}
