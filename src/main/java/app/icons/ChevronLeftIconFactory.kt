/*
 * Produces a left-pointing chevron ImageVector, building it once and keeping it in cachedIcon for
 * every later call.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ChevronLeftIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        // A non-null cache means the builder has already run, so the stored vector is returned as
        // it is.
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncChevronLeft", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // (4, 12) is the outer tip and (10, 12) the inner notch, so the chevron is 6 units
                // thick along its centre line and spans x = 4 to 19.
                moveTo(19f, 3f)
                lineTo(15.943f, 0f)
                lineTo(4f, 12f)
                lineTo(15.943f, 24f)
                lineTo(19f, 21f)
                lineTo(10f, 12f)
                lineTo(19f, 3f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
