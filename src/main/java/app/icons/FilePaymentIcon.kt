/*
 * Builds a 24 by 24 dp vector image of a document sheet with rounded corners, three horizontal
 * lines cut out of it and a separate flap shape at the top right. All subpaths share one path with
 * NonZero fill, so whether a subpath fills or cuts a hole depends on its winding direction
 * relative to the shape around it. The image is built on the first read of icon and is then cached
 * in a private field.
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

object FilePaymentIcon {
    /**
     * Null until the first read of icon; after that it holds the built vector.
     */
    private var cachedIcon: ImageVector? = null
        
    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
        
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncFilePayment",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.toFloat(),
                viewportHeight = 24.toFloat(),
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Sheet outline: it starts at the notch point (13.5, 8) and runs left along
                    // the top, then down the left side, right along the bottom and up the right
                    // side, which is counterclockwise on screen. Each corner curve spans 4 units,
                    // for example from (7, 0) to (3, 4).
                    moveTo(13.5005f, 8f)
                    curveTo(13.5005f, 8f, 14.8614f, 0f, 10.5186f, 0f)
                    horizontalLineTo(7f)
                    curveTo(4.79086f, 0f, 3f, 1.79086f, 3f, 4f)
                    verticalLineTo(20f)
                    curveTo(3f, 22.2091f, 4.79086f, 24f, 7f, 24f)
                    horizontalLineTo(16.8823f)
                    curveTo(19.0915f, 24f, 20.8824f, 22.2091f, 20.8824f, 20f)
                    verticalLineTo(11f)
                    curveTo(20.8824f, 7.581f, 16.1909f, 7.255f, 13.5005f, 8f)
                    close()

                    // This bar, 1 unit high, is traced clockwise on screen, the opposite way to
                    // the sheet. Under NonZero its winding cancels the sheet's, so the bar is left
                    // unfilled. Reversing its point order would fill it in. The two bars below
                    // follow the same pattern.
                    moveTo(17.3059f, 19f)
                    horizontalLineTo(6.57647f)
                    verticalLineTo(18f)
                    horizontalLineTo(17.3059f)
                    verticalLineTo(19f)
                    close()

                    moveTo(17.3059f, 16f)
                    horizontalLineTo(6.57647f)
                    verticalLineTo(15f)
                    horizontalLineTo(17.3059f)
                    verticalLineTo(16f)
                    close()

                    moveTo(17.3059f, 13f)
                    horizontalLineTo(6.57647f)
                    verticalLineTo(12f)
                    horizontalLineTo(17.3059f)
                    verticalLineTo(13f)
                    close()

                    // Flap: a closed subpath from (14.24, 0.075) out to (20.88, 6.96) and back. It
                    // covers the top-right area that the sheet outline leaves open above its
                    // curved notch.
                    moveTo(14.2373f, 0.075f)
                    curveTo(16.2061f, 1.249f, 19.5465f, 4.958f, 20.8824f, 6.956f)
                    curveTo(19.7325f, 6.056f, 17.2665f, 5.299f, 15.4363f, 5.777f)
                    curveTo(15.6348f, 4.309f, 15.2709f, 1.243f, 14.2373f, 0.075f)
                    close()
                }
            }.build()
        
            return cachedIcon!!
        }
}
