/*
 * Builds and caches an icon of two stacked boxes with a curved arrow beside them. The upper box is
 * outlined, the lower box is solid, and the arrow loops from the top round the left side to point
 * right at the lower box. All four closed subpaths share one path, so the default non-zero winding
 * rule decides what is filled.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconMoveDown: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncMoveDown",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // Arrowhead with its tip at (11.4286, 16.8571). Its back corners (6.857, 21.429)
                // and (6.857, 12.286) sit 4.571 units behind the tip and 4.571 above and below it,
                // giving a right-angled point.
                moveTo(x = 6.85714f, y = 21.4286f)
                lineTo(x = 5.25714f, y = 19.8286f)
                lineTo(x = 7.05714f, y = 17.9429f)
                // Shaft: from the arrowhead's lower notch the curves sweep round to the left edge
                // (0, 10), up to (8, 2), then out to x = 11.4286 along the top.
                curveTo(
                    x1 = 5.0381f,
                    y1 = 17.7143f,
                    x2 = 3.35714f,
                    y2 = 16.8429f,
                    x3 = 2.01429f,
                    y3 = 15.3286f
                )
                curveTo(
                    x1 = 0.671429f,
                    y1 = 13.8143f,
                    x2 = 0.0f,
                    y2 = 12.0381f,
                    x3 = 0.0f,
                    y3 = 10.0f
                )
                curveTo(x1 = 0.0f, y1 = 7.77143f, x2 = 0.776191f, y2 = 5.88095f, x3 = 2.32857f, y3 = 4.32857f)
                curveTo(
                    x1 = 3.88095f,
                    y1 = 2.77619f,
                    x2 = 5.77143f,
                    y2 = 2.0f,
                    x3 = 8.0f,
                    y3 = 2.0f
                )
                horizontalLineTo(x = 11.4286f)
                // The shaft is 2.286 units thick: y 2 to 4.28571 along the top and x 0 to 2.28571
                // at the left. The inner curves run back down to rejoin the arrowhead at (6.943,
                // 15.6).
                verticalLineTo(y = 4.28571f)
                horizontalLineTo(x = 8.0f)
                curveTo(
                    x1 = 6.41905f,
                    y1 = 4.28571f,
                    x2 = 5.07143f,
                    y2 = 4.84286f,
                    x3 = 3.95714f,
                    y3 = 5.95714f
                )
                curveTo(
                    x1 = 2.84286f,
                    y1 = 7.07143f,
                    x2 = 2.28571f,
                    y2 = 8.41905f,
                    x3 = 2.28571f,
                    y3 = 10.0f
                )
                curveTo(
                    x1 = 2.28571f,
                    y1 = 11.3714f,
                    x2 = 2.72381f,
                    y2 = 12.581f,
                    x3 = 3.6f,
                    y3 = 13.6286f
                )
                curveTo(
                    x1 = 4.47619f,
                    y1 = 14.6762f,
                    x2 = 5.59048f,
                    y2 = 15.3333f,
                    x3 = 6.94286f,
                    y3 = 15.6f
                )
                lineTo(x = 5.25714f, y = 13.9143f)
                lineTo(x = 6.85714f, y = 12.2857f)
                lineTo(x = 11.4286f, y = 16.8571f)
                lineTo(x = 6.85714f, y = 21.4286f)
                close()
                // Lower box: a solid rectangle 10.286 by 8 units (x 13.7143..24, y
                // 12.2857..20.2857).
                moveTo(x = 13.7143f, y = 20.2857f)
                verticalLineTo(y = 12.2857f)
                horizontalLineTo(x = 24.0f)
                verticalLineTo(y = 20.2857f)
                horizontalLineTo(x = 13.7143f)
                close()
                // Outer edge of the upper box, traced up, right, down and back left, which is
                // clockwise on screen.
                moveTo(x = 13.7143f, y = 10.0f)
                verticalLineTo(y = 2.0f)
                horizontalLineTo(x = 24.0f)
                verticalLineTo(y = 10.0f)
                horizontalLineTo(x = 13.7143f)
                close()
                // The inner rectangle is traced the other way round (right, up, left, down). Under
                // the non-zero rule its winding cancels the outer one, so the upper box stays
                // hollow with a 2.286-unit frame.
                moveTo(x = 16.0f, y = 7.71429f)
                horizontalLineTo(x = 21.7143f)
                verticalLineTo(y = 4.28571f)
                horizontalLineTo(x = 16.0f)
                verticalLineTo(y = 7.71429f)
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
