/*
 * Builds the check-mark ImageVector on the first read of IconCheck, keeps it in the file-private
 * cachedIcon and hands back that same instance on every later read.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconCheck: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncCheck",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // One closed polygon traced from the lower vertex (9, 21.035): out to the short
                // arm's end at x = 0, back to the inner corner (8.947, 15.401), up the long arm to
                // about (21.157, 2.965), then back.
                moveTo(x = 9.0f, y = 21.035f)
                lineTo(x = 0.0f, y = 12.397f)
                lineTo(x = 2.791f, y = 9.52703f)
                lineTo(x = 8.947f, y = 15.401f)
                lineTo(x = 21.157f, y = 2.96503f)
                lineTo(x = 24.0f, y = 5.78203f)
                lineTo(x = 9.0f, y = 21.035f)
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
