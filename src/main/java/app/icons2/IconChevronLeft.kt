/*
 * Builds a left-pointing chevron ImageVector on first read and returns the cached instance
 * afterwards.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconChevronLeft: ImageVector
    get() {
        if (cachedIcon != null) {
            // The `!!` is required because Kotlin cannot smart-cast a mutable top-level var after
            // a null check. cachedIcon is never set back to null, so once it has a value the
            // assertion holds.
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncChevronLeft",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // The tip is at (4, 12) and the notch at (10, 12), so the chevron is 6 units thick
                // along its centre line. The arms end at y = 0 and y = 24.
                moveTo(x = 19.0f, y = 3.0f)
                lineTo(x = 15.943f, y = 0.0f)
                lineTo(x = 4.0f, y = 12.0f)
                lineTo(x = 15.943f, y = 24.0f)
                lineTo(x = 19.0f, y = 21.0f)
                lineTo(x = 10.0f, y = 12.0f)
                lineTo(x = 19.0f, y = 3.0f)
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
