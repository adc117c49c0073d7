/*
 * Builds, once, an icon of a curved arrow beside two stacked boxes, and returns the cached
 * ImageVector afterwards. Four subpaths share one fill: the arrow, a solid lower box, an upper box
 * outline, and a rectangle that makes the upper box hollow.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object MoveDownIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncMoveDown", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // The arrow's outer curve runs from the neck at (7.057, 17.943) round the left
                // edge (x = 0) to the top bar, which ends at x = 11.4286. The inner curve returns
                // 2.2857 units inside (x = 2.28571), giving the band its thickness, and the head's
                // tip is at (11.4286, 16.8571).
                moveTo(6.85714f, 21.4286f)
                lineTo(5.25714f, 19.8286f)
                lineTo(7.05714f, 17.9429f)
                curveTo(5.03810f, 17.7143f, 3.35714f, 16.8429f, 2.01429f, 15.3286f)
                curveTo(0.671429f, 13.8143f, 0f, 12.0381f, 0f, 10f)
                curveTo(0f, 7.77143f, 0.776191f, 5.88095f, 2.32857f, 4.32857f)
                curveTo(3.88095f, 2.77619f, 5.77143f, 2f, 8f, 2f)
                horizontalLineTo(11.4286f)
                verticalLineTo(4.28571f)
                horizontalLineTo(8f)
                curveTo(6.41905f, 4.28571f, 5.07143f, 4.84286f, 3.95714f, 5.95714f)
                curveTo(2.84286f, 7.07143f, 2.28571f, 8.41905f, 2.28571f, 10f)
                curveTo(2.28571f, 11.3714f, 2.72381f, 12.581f, 3.6f, 13.6286f)
                curveTo(4.47619f, 14.6762f, 5.59048f, 15.3333f, 6.94286f, 15.6f)
                lineTo(5.25714f, 13.9143f)
                lineTo(6.85714f, 12.2857f)
                lineTo(11.4286f, 16.8571f)
                lineTo(6.85714f, 21.4286f)
                close()
                // The lower box is a solid 10.2857 by 8 rectangle, spanning x 13.7143 to 24 and y
                // 12.2857 to 20.2857.
                moveTo(13.7143f, 20.2857f)
                verticalLineTo(12.2857f)
                horizontalLineTo(24f)
                verticalLineTo(20.2857f)
                horizontalLineTo(13.7143f)
                close()
                // The upper box outline is the same size, spanning y 2 to 10.
                moveTo(13.7143f, 10f)
                verticalLineTo(2f)
                horizontalLineTo(24f)
                verticalLineTo(10f)
                horizontalLineTo(13.7143f)
                close()
                // This rectangle is wound opposite to the upper box, so under the default non-zero
                // fill rule it is left unfilled. The frame it leaves is 2.2857 units wide on each
                // side (16 − 13.7143, 24 − 21.7143, 4.28571 − 2 and 10 − 7.71429), matching the
                // arrow's band.
                moveTo(16f, 7.71429f)
                horizontalLineTo(21.7143f)
                verticalLineTo(4.28571f)
                horizontalLineTo(16f)
                verticalLineTo(7.71429f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
