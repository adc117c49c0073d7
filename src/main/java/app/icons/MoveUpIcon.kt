/*
 * Builds a 24 by 24 dp vector image made of two parts. On the left is a thick curved arrow whose
 * head points right. On the right are two equal boxes, the upper one solid and the lower one only
 * outlined. Everything is one path with NonZero fill, and the lower box's hollow comes from an
 * inner subpath traced in the opposite direction. The image is built on the first read of icon and
 * is then cached in a private field.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object MoveUpIcon {
    /**
     * Null until the first read of icon; afterwards it holds the built vector.
     */
    private var cachedIcon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }

            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncMoveUp",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Curved arrow: the outer arc has radius 8 around (8, 13.43), for example from
                    // (8, 21.43) to (0, 13.43). The inner arc has radius 5.71, reaching (2.29,
                    // 13.43). The arc joins an arrowhead whose tip is at (11.43, 6.57).
                    moveTo(8f, 21.4286f)
                    curveTo(5.77143f, 21.4286f, 3.88095f, 20.6524f, 2.32857f, 19.1f)
                    curveTo(0.776191f, 17.5476f, 0f, 15.6571f, 0f, 13.4286f)
                    curveTo(0f, 11.3905f, 0.671429f, 9.61429f, 2.01429f, 8.1f)
                    curveTo(3.35714f, 6.58571f, 5.0381f, 5.71429f, 7.05714f, 5.48571f)
                    lineTo(5.25714f, 3.6f)
                    lineTo(6.85714f, 2f)
                    lineTo(11.4286f, 6.57143f)
                    lineTo(6.85714f, 11.1429f)
                    lineTo(5.25714f, 9.51429f)
                    lineTo(6.94286f, 7.82857f)
                    curveTo(5.59048f, 8.09524f, 4.47619f, 8.75238f, 3.6f, 9.8f)
                    curveTo(2.72381f, 10.8476f, 2.28571f, 12.0571f, 2.28571f, 13.4286f)
                    curveTo(2.28571f, 15.0095f, 2.84286f, 16.3571f, 3.95714f, 17.4714f)
                    curveTo(5.07143f, 18.5857f, 6.41905f, 19.1429f, 8f, 19.1429f)
                    // A flat tail carries the arc's bottom out to x 11.43, the same x as the
                    // arrowhead tip, and is 2.29 high.
                    horizontalLineTo(11.4286f)
                    verticalLineTo(21.4286f)
                    horizontalLineTo(8f)
                    close()

                    // Upper box: a solid rectangle 10.29 wide by 8 high (x 13.71 to 24, y 3.14 to
                    // 11.14).
                    moveTo(13.7143f, 11.1429f)
                    verticalLineTo(3.14286f)
                    horizontalLineTo(24f)
                    verticalLineTo(11.1429f)
                    horizontalLineTo(13.7143f)
                    close()

                    moveTo(13.7143f, 21.4286f)
                    verticalLineTo(13.4286f)
                    horizontalLineTo(24f)
                    verticalLineTo(21.4286f)
                    horizontalLineTo(13.7143f)
                    close()

                    // This inner rectangle is traced counterclockwise on screen, while the lower
                    // box above is traced clockwise. Under NonZero their windings cancel, so the
                    // rectangle becomes a hole and leaves a 2.29-wide border (16 - 13.71 = 2.29).
                    // Reversing its order would fill the box solid like the upper one.
                    moveTo(16f, 19.1429f)
                    horizontalLineTo(21.7143f)
                    verticalLineTo(15.7143f)
                    horizontalLineTo(16f)
                    verticalLineTo(19.1429f)
                    close()
                }
            }.build()

            return cachedIcon!!
        }
}
