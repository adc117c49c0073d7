/*
 * Builds and caches a document icon from two separate closed subpaths: a folded-corner triangle
 * and the page body.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconFileGeneric: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncFileGeneric",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // Corner triangle with 6-unit legs and its right angle at (16, 6).
                moveTo(x = 22.0f, y = 6.0f)
                horizontalLineTo(x = 16.0f)
                verticalLineTo(y = 0.0f)
                lineTo(x = 22.0f, y = 6.0f)
                close()
                // The page body spans x 2..22 and y 0..24, with its top-right 8 by 8 corner cut
                // away to (14, 8). The 2-unit strip between the page and the triangle stays
                // unfilled, so the fold reads as a separate piece.
                moveTo(x = 14.0f, y = 8.0f)
                verticalLineTo(y = 0.0f)
                horizontalLineTo(x = 2.0f)
                verticalLineTo(y = 24.0f)
                horizontalLineTo(x = 22.0f)
                verticalLineTo(y = 8.0f)
                horizontalLineTo(x = 14.0f)
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
