/*
 * Lazily builds a round logo icon and caches it. One closed contour traces a near-circular disc
 * and, in the same pass, the outline of a glyph set into its lower part, so the glyph shows as
 * unfilled space. Because it is a single contour, no fill rule or second subpath is involved in
 * leaving the glyph empty.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object FacebookIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncFacebook", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                moveTo(12f, 0f)
                // The two left curves run from the top at (12, 0) round to the bottom edge at x =
                // 10.125, where the disc outline stops and turns up into the glyph.
                curveTo(5.37258f, 0f, 0f, 5.40541f, 0f, 12.0734f)
                curveTo(0f, 18.0995f, 4.38822f, 23.0942f, 10.125f, 24f)
                // From here the path follows the glyph's left stem, crossbar and upper curve, then
                // comes back down its right side at x = 13.875, so the stem is 3.75 units wide
                // (13.875 − 10.125).
                verticalLineTo(15.5633f)
                horizontalLineTo(7.07813f)
                verticalLineTo(12.0734f)
                horizontalLineTo(10.125f)
                verticalLineTo(9.41344f)
                curveTo(10.125f, 6.38755f, 11.9165f, 4.71614f, 14.6576f, 4.71614f)
                curveTo(15.9705f, 4.71614f, 17.3438f, 4.95195f, 17.3438f, 4.95195f)
                verticalLineTo(7.92313f)
                horizontalLineTo(15.8306f)
                curveTo(14.3399f, 7.92313f, 13.875f, 8.85376f, 13.875f, 9.80856f)
                verticalLineTo(12.0734f)
                horizontalLineTo(17.2031f)
                lineTo(16.6711f, 15.5633f)
                horizontalLineTo(13.875f)
                verticalLineTo(24f)
                // The last two curves close the disc's right half, mirroring the left ones about x
                // = 12.
                curveTo(19.6118f, 23.0942f, 24f, 18.0995f, 24f, 12.0734f)
                curveTo(24f, 5.40541f, 18.6274f, 0f, 12f, 0f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
