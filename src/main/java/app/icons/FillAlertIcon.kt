/*
 * Builds a 24 by 24 dp vector image of a bell with a clapper under it, in one opaque dark fill.
 * The bell and clapper are separate subpaths of one path with NonZero fill. The image is built on
 * the first read of icon and is then kept in a private field, which later reads return.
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

object FillAlertIcon {
    /**
     * Null until icon is first read; it then holds the built vector.
     */
    private var cachedIcon: ImageVector? = null
        
    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                // The !! is needed because a mutable property is not smart-cast after the null
                // check.
                return cachedIcon!!
            }
        
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncFillAlert",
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
                    // Bell body, symmetric about x 11.975, half of 2.375 + 21.575. The base bar is
                    // 2.4 high (y 18 to 20.4). The sides rise to y 9.6 and curve inward to the
                    // knob, which runs from x 10.175 to 13.775 and reaches y 0.
                    moveTo(2.375f, 20.4f)
                    verticalLineTo(18f)
                    horizontalLineTo(4.775f)
                    verticalLineTo(9.6f)
                    curveTo(4.775f, 7.94f, 5.275f, 6.465f, 6.275f, 5.175f)
                    curveTo(7.275f, 3.885f, 8.575f, 3.04f, 10.175f, 2.64f)
                    verticalLineTo(1.8f)
                    curveTo(10.175f, 1.3f, 10.35f, 0.875f, 10.7f, 0.525f)
                    curveTo(11.05f, 0.175f, 11.475f, 0f, 11.975f, 0f)
                    curveTo(12.475f, 0f, 12.9f, 0.175f, 13.25f, 0.525f)
                    curveTo(13.6f, 0.875f, 13.775f, 1.3f, 13.775f, 1.8f)
                    verticalLineTo(2.64f)
                    curveTo(15.375f, 3.04f, 16.675f, 3.885f, 17.675f, 5.175f)
                    curveTo(18.675f, 6.465f, 19.175f, 7.94f, 19.175f, 9.6f)
                    verticalLineTo(18f)
                    horizontalLineTo(21.575f)
                    verticalLineTo(20.4f)
                    horizontalLineTo(2.375f)
                    close()

                    // Clapper: a half-disc of radius 2.4 centered on x 11.975 (9.575 to 14.375).
                    // Its flat top is at y 21.6, which leaves a 1.2-unit gap below the base bar
                    // ending at y 20.4.
                    moveTo(11.975f, 24f)
                    curveTo(11.315f, 24f, 10.75f, 23.765f, 10.28f, 23.295f)
                    curveTo(9.81f, 22.825f, 9.575f, 22.26f, 9.575f, 21.6f)
                    horizontalLineTo(14.375f)
                    curveTo(14.375f, 22.26f, 14.14f, 22.825f, 13.67f, 23.295f)
                    curveTo(13.2f, 23.765f, 12.635f, 24f, 11.975f, 24f)
                    close()
                }
            }.build()
        
            return cachedIcon!!
        }
}
