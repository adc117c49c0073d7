/*
 * Builds a hollow five-pointed star once and caches it. An inner star and an outer star are filled
 * together, and only the band between them is painted, forming the outline.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object StarIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncStar", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // The inner star is traced from its top point (12, 4.82187), heading to the right
                // first.
                moveTo(12f, 4.82187f)
                lineTo(14.335f, 9.88662f)
                lineTo(19.6399f, 10.6563f)
                lineTo(15.779f, 14.5571f)
                lineTo(16.7209f, 20.0982f)
                lineTo(12f, 17.4443f)
                lineTo(7.27901f, 20.0993f)
                lineTo(8.221f, 14.5581f)
                lineTo(4.36001f, 10.6573f)
                lineTo(9.665f, 9.88662f)
                lineTo(12f, 4.82187f)
                close()
                // The outer star is traced from (12, 0), heading to the left first, so its winding
                // is opposite to the inner one. With the default non-zero fill rule the windings
                // cancel inside the inner star, and only the band between the two stars is
                // painted.
                moveTo(12f, 0f)
                lineTo(8.332f, 7.95724f)
                lineTo(0f, 9.16745f)
                lineTo(6.064f, 15.2952f)
                lineTo(4.584f, 24f)
                lineTo(12f, 19.829f)
                lineTo(19.416f, 23.999f)
                lineTo(17.936f, 15.2942f)
                // The outer tips reach x = 0 and 24 and y = 0 and about 24, so the star fills the
                // whole viewport.
                lineTo(24f, 9.16745f)
                lineTo(15.6679f, 7.95829f)
                lineTo(12f, 0f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
