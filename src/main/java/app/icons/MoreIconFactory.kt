/*
 * Builds a vertical three-dot icon once and caches it. Each dot is a circle of radius 3 centred on
 * x = 12, at y = 21, 12 and 3, drawn from bottom to top as three closed subpaths of the same fill.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object MoreIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        // The cache check comes first, so the twenty-four curve segments below are only built on
        // the first call.
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncMore", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // Each circle is approximated by eight cubic curves of 45 degrees each. The first
                // curve ends at (9.88125, 23.1188), which is 12 − 3·cos 45° ≈ 9.879 across and 21
                // + 2.121 down.
                moveTo(12f, 24f)
                curveTo(11.175f, 24f, 10.4688f, 23.7063f, 9.88125f, 23.1188f)
                curveTo(9.29375f, 22.5312f, 9f, 21.825f, 9f, 21f)
                curveTo(9f, 20.175f, 9.29375f, 19.4688f, 9.88125f, 18.8813f)
                curveTo(10.4688f, 18.2938f, 11.175f, 18f, 12f, 18f)
                curveTo(12.825f, 18f, 13.5312f, 18.2938f, 14.1188f, 18.8813f)
                curveTo(14.7063f, 19.4688f, 15f, 20.175f, 15f, 21f)
                curveTo(15f, 21.825f, 14.7063f, 22.5312f, 14.1188f, 23.1188f)
                curveTo(13.5312f, 23.7063f, 12.825f, 24f, 12f, 24f)
                close()
                // The middle dot uses the same curve offsets shifted up 9 units. The dots
                // therefore occupy y 0 to 6, 9 to 15 and 18 to 24, with 3-unit gaps between them.
                moveTo(12f, 15f)
                curveTo(11.175f, 15f, 10.4688f, 14.7063f, 9.88125f, 14.1188f)
                curveTo(9.29375f, 13.5313f, 9f, 12.825f, 9f, 12f)
                curveTo(9f, 11.175f, 9.29375f, 10.4688f, 9.88125f, 9.88125f)
                curveTo(10.4688f, 9.29375f, 11.175f, 9f, 12f, 9f)
                curveTo(12.825f, 9f, 13.5312f, 9.29375f, 14.1188f, 9.88125f)
                curveTo(14.7063f, 10.4688f, 15f, 11.175f, 15f, 12f)
                curveTo(15f, 12.825f, 14.7063f, 13.5313f, 14.1188f, 14.1188f)
                curveTo(13.5312f, 14.7063f, 12.825f, 15f, 12f, 15f)
                close()
                // The top dot touches y = 0, as the bottom one touches y = 24, so the column fills
                // the full viewport height while staying 6 units wide (x 9 to 15).
                moveTo(12f, 6f)
                curveTo(11.175f, 6f, 10.4688f, 5.70625f, 9.88125f, 5.11875f)
                curveTo(9.29375f, 4.53125f, 9f, 3.825f, 9f, 3f)
                curveTo(9f, 2.175f, 9.29375f, 1.46875f, 9.88125f, 0.88125f)
                curveTo(10.4688f, 0.29375f, 11.175f, 0f, 12f, 0f)
                curveTo(12.825f, 0f, 13.5312f, 0.29375f, 14.1188f, 0.88125f)
                curveTo(14.7063f, 1.46875f, 15f, 2.175f, 15f, 3f)
                curveTo(15f, 3.825f, 14.7063f, 4.53125f, 14.1188f, 5.11875f)
                curveTo(13.5312f, 5.70625f, 12.825f, 6f, 12f, 6f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
