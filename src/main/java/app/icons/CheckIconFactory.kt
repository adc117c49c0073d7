/*
 * Lazily builds one filled check-mark ImageVector and keeps it in cachedIcon, so only the first
 * getCachedIcon call runs the builder and later calls get that same instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object CheckIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        // The !! is needed because Kotlin won't smart-cast a mutable property after its null
        // check.
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncCheck", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // One outline traces the whole mark from its bottom vertex at (9, 21.035): the
                // short arm reaches x = 0 and the long arm x = 24, spanning the viewport's full
                // width.
                moveTo(9f, 21.0350f)
                lineTo(0f, 12.3970f)
                lineTo(2.79100f, 9.52703f)
                lineTo(8.94700f, 15.4010f)
                lineTo(21.1570f, 2.96503f)
                lineTo(24f, 5.78203f)
                lineTo(9f, 21.0350f)
                close()
            }
        }

        // The result is stored before it is returned, so the next call takes the early return
        // above.
        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
