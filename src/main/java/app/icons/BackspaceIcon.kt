/*
 * Builds a 24 by 24 vector image on first access and stores it in the object, so later reads reuse
 * that ImageVector. Its one filled path holds a left-pointing outline and a cross inside it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object BackspaceIcon
{
    private var icon: ImageVector? = null
    
    val getIcon: ImageVector
        get()
        {
            // Viewport and default size are both 24, so one path unit draws as one dp at the
            // default size.
            return icon ?: ImageVector.Builder("IgniteLight.IconFuncBackspace", 24.dp, 24.dp, 24f, 24f).apply {
                // No stroke is set, so the stroke width, cap, join and miter values draw nothing;
                // the fill is opaque 0xFF222222 at full alpha.
                path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                    moveTo(22f, 2f)
                    horizontalLineTo(7.00003f)
                    curveTo(6.31f, 2f, 5.77f, 2.35f, 5.41f, 2.87999f)
                    // The point sits at x 0, y 12, halfway between the top edge at y 2 and the
                    // bottom edge at y 22.
                    lineTo(0f, 12f)
                    lineTo(5.41f, 21.11f)
                    curveTo(5.77f, 21.64f, 6.31f, 22f, 7.00003f, 22f)
                    horizontalLineTo(22f)
                    curveTo(23.1f, 22f, 24f, 21.1f, 24f, 20f)
                    verticalLineTo(4f)
                    curveTo(24f, 2.9f, 23.1f, 2f, 22f, 2f)
                    close()
                    // The cross is wound against the outline, so the default non-zero fill rule
                    // cuts it out as a hole; its arms meet at 14, 12.
                    moveTo(19f, 15.59f)
                    lineTo(17.59f, 17f)
                    lineTo(14f, 13.41f)
                    lineTo(10.41f, 17f)
                    lineTo(9f, 15.59f)
                    lineTo(12.59f, 12f)
                    lineTo(9f, 8.41003f)
                    lineTo(10.41f, 7.00003f)
                    lineTo(14f, 10.59f)
                    lineTo(17.59f, 7.00003f)
                    lineTo(19f, 8.41003f)
                    lineTo(15.41f, 12f)
                    lineTo(19f, 15.59f)
                    close()
                }
            }.build().also { icon = it }
        }
}
