/*
 * Builds a page icon with a folded corner from two separate filled subpaths, and caches the result
 * after the first call.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object FileGenericIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncFileGeneric", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // The first subpath is the corner flap: a right triangle with 6-unit legs at the
                // top right, with corners (16, 0), (16, 6) and (22, 6).
                moveTo(22f, 6f)
                horizontalLineTo(16f)
                verticalLineTo(0f)
                lineTo(22f, 6f)
                close()
                // The second subpath is the page body, with the region above y = 8 and right of x
                // = 14 left open. The flap sits inside that region, so a 2-unit gap (x 14 to 16, y
                // 6 to 8) separates the flap from the page.
                moveTo(14f, 8f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                verticalLineTo(24f)
                horizontalLineTo(22f)
                verticalLineTo(8f)
                horizontalLineTo(14f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
