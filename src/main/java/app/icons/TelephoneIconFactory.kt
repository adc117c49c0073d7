/*
 * Builds a telephone-handset icon once and reuses it afterwards. Three filled subpaths make up the
 * icon: an upper end cap, a lower end cap and the curved body between them. Thin unfilled gaps
 * separate the three pieces.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object TelephoneIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncTelephone", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // The upper cap starts with a rounded corner at (5.9, 0), which leads to a
                // straight strip from (3.66879, 1.497) to (8.42304, 7.719).
                moveTo(5.90004f, 0f)
                curveTo(5.72004f, 0f, 5.53704f, 0.0585f, 5.38404f, 0.177f)
                lineTo(3.66879f, 1.497f)
                lineTo(8.42304f, 7.719f)
                lineTo(10.1368f, 6.40125f)
                verticalLineTo(6.39975f)
                curveTo(10.5275f, 6.099f, 10.5643f, 5.56275f, 10.2898f, 5.2035f)
                lineTo(10.2913f, 5.199f)
                lineTo(6.56829f, 0.33f)
                curveTo(6.40029f, 0.1125f, 6.15279f, 0f, 5.90004f, 0f)
                close()
                // The lower cap has the same shape near the bottom right, running from (15.5578,
                // 17.0557) to (20.2055, 23.1405).
                moveTo(17.786f, 15.5588f)
                curveTo(17.6053f, 15.5588f, 17.423f, 15.6165f, 17.2693f, 15.7343f)
                lineTo(15.5578f, 17.0557f)
                lineTo(20.2055f, 23.1405f)
                lineTo(21.917f, 21.8242f)
                lineTo(21.9185f, 21.8213f)
                curveTo(22.3093f, 21.5183f, 22.3468f, 20.9842f, 22.0715f, 20.625f)
                verticalLineTo(20.6213f)
                lineTo(18.4505f, 15.8888f)
                curveTo(18.2863f, 15.6713f, 18.0373f, 15.5588f, 17.786f, 15.5588f)
                close()
                // The body starts at (7.95579, 8.07975), just past the upper cap's corner at
                // (8.42304, 7.719), and runs to (15.0988, 17.4158), just short of the lower cap's
                // corner at (15.5578, 17.0557). These offsets of under one unit form the gaps
                // between the pieces.
                moveTo(7.95579f, 8.07975f)
                curveTo(7.07304f, 8.75775f, 7.68204f, 9.97575f, 8.39829f, 11.1517f)
                curveTo(9.41529f, 12.828f, 10.6445f, 14.3565f, 11.7335f, 15.5183f)
                curveTo(12.995f, 16.8623f, 13.8028f, 17.6408f, 14.4905f, 17.6408f)
                curveTo(14.7013f, 17.6408f, 14.9015f, 17.568f, 15.0988f, 17.4158f)
                lineTo(19.7353f, 23.4862f)
                curveTo(19.43f, 23.7315f, 18.7258f, 24f, 17.6998f, 24f)
                curveTo(15.3328f, 24f, 11.2543f, 22.5667f, 6.43554f, 16.0928f)
                // The first control point has x = −0.124712, left of the viewport, yet the curve
                // stays inside it: at t = 0.5 its x is about 2.0, near its minimum.
                curveTo(-0.124712f, 7.287f, 2.27154f, 2.7555f, 3.19704f, 1.85925f)
                lineTo(7.95579f, 8.07975f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
