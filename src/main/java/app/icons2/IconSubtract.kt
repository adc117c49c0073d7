/*
 * Builds and caches a filled rounded square with an upward chevron and a horizontal bar knocked
 * out of it, all in one path of three closed subpaths.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconSubtract: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncSubtract",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // The outer square covers the whole viewport and is traced clockwise on screen.
                // Its corners have radius 1.6; each control point sits 0.884 from its corner's
                // ends (1.6 − 0.716344), about 0.552 of the radius, which gives a cubic quarter
                // arc.
                moveTo(x = 0.0f, y = 1.6f)
                curveTo(x1 = 0.0f, y1 = 0.716344f, x2 = 0.716344f, y2 = 0.0f, x3 = 1.6f, y3 = 0.0f)
                horizontalLineTo(x = 22.4f)
                curveTo(
                    x1 = 23.2837f,
                    y1 = 0.0f,
                    x2 = 24.0f,
                    y2 = 0.716344f,
                    x3 = 24.0f,
                    y3 = 1.6f
                )
                verticalLineTo(y = 22.4f)
                curveTo(
                    x1 = 24.0f,
                    y1 = 23.2837f,
                    x2 = 23.2837f,
                    y2 = 24.0f,
                    x3 = 22.4f,
                    y3 = 24.0f
                )
                horizontalLineTo(x = 1.6f)
                curveTo(
                    x1 = 0.716344f,
                    y1 = 24.0f,
                    x2 = 0.0f,
                    y2 = 23.2837f,
                    x3 = 0.0f,
                    y3 = 22.4f
                )
                verticalLineTo(y = 1.6f)
                close()
                // The chevron is traced counter-clockwise, opposite to the square, so the default
                // non-zero rule cuts it out. Its apex is at (12, 6), its arms reach x = 6.4 and
                // 17.6, and its inner apex sits 2.8 units lower at (12, 8.8).
                moveTo(x = 16.2f, y = 13.0f)
                lineTo(x = 17.6f, y = 11.5734f)
                lineTo(x = 12.0f, y = 6.0f)
                lineTo(x = 6.4f, y = 11.5734f)
                lineTo(x = 7.8f, y = 13.0f)
                lineTo(x = 12.0f, y = 8.8f)
                lineTo(x = 16.2f, y = 13.0f)
                close()
                // Bar of 11.2 by 1.867 units (x 6.4..17.6, y 16.2..18.0667). It is also traced
                // counter-clockwise, so it is cut out as well.
                moveTo(x = 17.6f, y = 18.0667f)
                verticalLineTo(y = 16.2f)
                horizontalLineTo(x = 6.4f)
                verticalLineTo(y = 18.0667f)
                horizontalLineTo(x = 17.6f)
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
