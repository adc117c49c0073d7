/*
 * Builds a downward chevron as a filled ImageVector on the first request and returns the stored
 * instance from then on.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ChevronDownIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        // The viewport is 24 by 24 units shown at 24dp, so one path unit is one dp at the default
        // size.
        val builder = ImageVector.Builder("IgniteLight.IconFuncChevronDown", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // The outline runs along the top edge of the V and back along its bottom edge; at
                // x = 12 these are 13.839 and 19.5, so the band is about 5.66 units thick there.
                moveTo(0f, 7.33f)
                lineTo(2.829f, 4.5f)
                lineTo(12.004f, 13.839f)
                lineTo(21.171f, 4.5f)
                lineTo(24f, 7.33f)
                lineTo(12.004f, 19.5f)
                lineTo(0f, 7.33f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
