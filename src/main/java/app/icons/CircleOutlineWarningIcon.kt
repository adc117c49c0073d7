/*
 * Builds a 24 by 24 vector of a ring with a dot below a bar inside it, stored in cachedIcon on the
 * first read of icon and returned as the same object on later reads. The four contours share one
 * path filled under the default nonzero rule, with no stroke. The layout is the info icon's
 * flipped top to bottom: each inner y here equals 24 minus the matching y there. For example, the
 * dot center moves from 7.2 to 16.8, and the bar edges from 10.8 and 18 to 13.2 and 6.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object CircleOutlineWarningIcon {

    /**
     * Stays null until the getter first builds the vector, then holds it so later reads do no path
     * work.
     */
    private var cachedIcon: ImageVector? = null
    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }

            val builder = ImageVector.Builder(
                name = "IgniteLight.IconFuncCircleOutlineWarning",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )

            val path = PathBuilder().apply {
                // Dot of radius 1.2 centered at (12, 16.8). It winds the same way as the inner
                // circle, so after the ring's circles cancel each other it still counts as nonzero
                // and is filled.
                moveTo(12.0f, 18.0f)
                curveTo(12.34f, 18.0f, 12.625f, 17.885f, 12.855f, 17.655f)
                curveTo(13.085f, 17.425f, 13.2f, 17.14f, 13.2f, 16.8f)
                curveTo(13.2f, 16.46f, 13.085f, 16.175f, 12.855f, 15.945f)
                curveTo(12.625f, 15.715f, 12.34f, 15.6f, 12.0f, 15.6f)
                curveTo(11.66f, 15.6f, 11.375f, 15.715f, 11.145f, 15.945f)
                curveTo(10.915f, 16.175f, 10.8f, 16.46f, 10.8f, 16.8f)
                curveTo(10.8f, 17.14f, 10.915f, 17.425f, 11.145f, 17.655f)
                curveTo(11.375f, 17.885f, 11.66f, 18.0f, 12.0f, 18.0f)
                close()

                // Bar from x 10.8 to 13.2 and y 6 to 13.2, traced in the same turning sense as the
                // dot so it also fills. The gap between its lower edge at 13.2 and the dot's top
                // at 15.6 is 2.4.
                moveTo(10.8f, 13.2f)
                horizontalLineTo(13.2f)
                verticalLineTo(6.0f)
                horizontalLineTo(10.8f)
                verticalLineTo(13.2f)
                close()

                // Outer circle of radius 12 filling the viewport edge to edge, traced bottom,
                // left, top, right.
                moveTo(12.0f, 24.0f)
                curveTo(10.34f, 24.0f, 8.78f, 23.685f, 7.32f, 23.055f)
                curveTo(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
                curveTo(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
                curveTo(0.315f, 15.22f, 0.0f, 13.66f, 0.0f, 12.0f)
                curveTo(0.0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
                curveTo(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
                curveTo(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
                curveTo(8.78f, 0.315f, 10.34f, 0.0f, 12.0f, 0.0f)
                curveTo(13.66f, 0.0f, 15.22f, 0.315f, 16.68f, 0.945f)
                curveTo(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
                curveTo(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
                curveTo(23.685f, 8.78f, 24.0f, 10.34f, 24.0f, 12.0f)
                curveTo(24.0f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
                curveTo(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
                curveTo(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
                curveTo(15.22f, 23.685f, 13.66f, 24.0f, 12.0f, 24.0f)
                close()
                // Inner circle of radius 9.6, traced the other way round from the outer circle so
                // that the default nonzero rule leaves only a ring 2.4 wide between them. Giving
                // it the outer circle's direction would fill the whole disc and hide the bar and
                // dot.
                moveTo(12.0f, 21.6f)
                curveTo(14.68f, 21.6f, 16.95f, 20.67f, 18.81f, 18.81f)
                curveTo(20.67f, 16.95f, 21.6f, 14.68f, 21.6f, 12.0f)
                curveTo(21.6f, 9.32f, 20.67f, 7.05f, 18.81f, 5.19f)
                curveTo(16.95f, 3.33f, 14.68f, 2.4f, 12.0f, 2.4f)
                curveTo(9.32f, 2.4f, 7.05f, 3.33f, 5.19f, 5.19f)
                curveTo(3.33f, 7.05f, 2.4f, 9.32f, 2.4f, 12.0f)
                curveTo(2.4f, 14.68f, 3.33f, 16.95f, 5.19f, 18.81f)
                curveTo(7.05f, 20.67f, 9.32f, 21.6f, 12.0f, 21.6f)
                close()
            }

            // A single path with fill and no stroke, so the stroke settings below are inert; the
            // color is an opaque ARGB value.
            builder.addPath(
                pathData = path.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFF222222)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f
            )

            cachedIcon = builder.build()
            return cachedIcon!!
        }
}
