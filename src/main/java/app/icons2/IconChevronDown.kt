/*
 * Builds a downward chevron ImageVector once and caches it in this file's private cachedIcon.
 * Kotlin scopes private top-level declarations to their file, so the same name in each icon file
 * does not clash.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconChevronDown: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncChevronDown",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // Symmetric about x ≈ 12. The inner apex (12.004, 13.839) sits 5.661 units above
                // the outer apex (12.004, 19.5), which sets the stroke depth at the centre.
                moveTo(x = 0.0f, y = 7.33f)
                lineTo(x = 2.829f, y = 4.5f)
                lineTo(x = 12.004f, y = 13.839f)
                lineTo(x = 21.171f, y = 4.5f)
                lineTo(x = 24.0f, y = 7.33f)
                lineTo(x = 12.004f, y = 19.5f)
                lineTo(x = 0.0f, y = 7.33f)
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
