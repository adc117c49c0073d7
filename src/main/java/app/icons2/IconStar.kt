/*
 * Builds and caches a five-pointed star outline as one path with two closed star-shaped subpaths,
 * an inner one and an outer one.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconStar: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncStar",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // The inner star is traced clockwise on screen from its top point (12, 4.822), and
                // the outer star below is traced counter-clockwise. Under the default non-zero
                // rule their windings cancel inside, so only the band between them is filled.
                moveTo(x = 12.0f, y = 4.82187f)
                lineTo(x = 14.335f, y = 9.88662f)
                lineTo(x = 19.6399f, y = 10.6563f)
                lineTo(x = 15.779f, y = 14.5571f)
                lineTo(x = 16.7209f, y = 20.0982f)
                lineTo(x = 12.0f, y = 17.4443f)
                lineTo(x = 7.27901f, y = 20.0993f)
                lineTo(x = 8.221f, y = 14.5581f)
                lineTo(x = 4.36001f, y = 10.6573f)
                lineTo(x = 9.665f, y = 9.88662f)
                lineTo(x = 12.0f, y = 4.82187f)
                close()
                // Outer star, starting from the top (12, 0). The band is 4.822 units deep at the
                // top point and about 3.9 deep at the lower points (24.0 − 20.098).
                moveTo(x = 12.0f, y = 0.0f)
                lineTo(x = 8.332f, y = 7.95724f)
                lineTo(x = 0.0f, y = 9.16745f)
                lineTo(x = 6.064f, y = 15.2952f)
                lineTo(x = 4.584f, y = 24.0f)
                lineTo(x = 12.0f, y = 19.829f)
                lineTo(x = 19.416f, y = 23.999f)
                lineTo(x = 17.936f, y = 15.2942f)
                lineTo(x = 24.0f, y = 9.16745f)
                lineTo(x = 15.6679f, y = 7.95829f)
                lineTo(x = 12.0f, y = 0.0f)
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
