/*
 * Builds a rounded square with an up chevron and a bar cut out of it, caching the vector after the
 * first build. All three subpaths share one fill, and the two inner shapes wind against the square
 * so they become holes under the default non-zero rule.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object SubtractIconFactory {
    private var cachedIcon: ImageVector? = null

    fun getCachedIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        val iconSize = 24f

        val builder = ImageVector.Builder("IgniteLight.IconFuncSubtract", iconSize.dp, iconSize.dp, iconSize, iconSize)

        builder.apply  {
            path(
                strokeLineMiter = 4f,
                fill = SolidColor(Color(0xFF222222))
            )  {
                // Each corner is a quarter circle of radius 1.6 drawn as one cubic curve. The
                // control point sits 0.8837 from the corner's start (1.6 × 0.5523, the usual cubic
                // quarter-circle factor), which leaves it at 0.716344.
                moveTo(0f, 1.6f)
                curveTo(0f, 0.716344f, 0.716344f, 0f, 1.6f, 0f)
                horizontalLineTo(22.4f)
                curveTo(23.2837f, 0f, 24f, 0.716344f, 24f, 1.6f)
                verticalLineTo(22.4f)
                curveTo(24f, 23.2837f, 23.2837f, 24f, 22.4f, 24f)
                horizontalLineTo(1.6f)
                curveTo(0.716344f, 24f, 0f, 23.2837f, 0f, 22.4f)
                verticalLineTo(1.6f)
                close()
                // The up chevron is wound opposite to the square, so it is left unfilled. Its apex
                // is at (12, 6) and its inner notch at (12, 8.8), making it 2.8 units thick at the
                // centre.
                moveTo(16.2f, 13f)
                lineTo(17.6f, 11.5734f)
                lineTo(12f, 6f)
                lineTo(6.4f, 11.5734f)
                lineTo(7.8f, 13f)
                lineTo(12f, 8.8f)
                lineTo(16.2f, 13f)
                close()
                // The bar below the chevron is 11.2 by 1.8667 units and is also counter-wound, so
                // it is cut out too.
                moveTo(17.6f, 18.0667f)
                verticalLineTo(16.2f)
                horizontalLineTo(6.4f)
                verticalLineTo(18.0667f)
                horizontalLineTo(17.6f)
                close()
            }
        }

        val imageVector = builder.build()
        cachedIcon = imageVector
        return imageVector
    }
}
