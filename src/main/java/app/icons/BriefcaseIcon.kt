/*
 * Lazily builds and caches a 24 by 24 vector image with one filled path of two subpaths: a wide
 * rectangle and a rounded handle above it.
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

object BriefcaseIcon
{
    private var icon: ImageVector? = null
    
    val getIcon: ImageVector
        get()
        {
            return icon ?: ImageVector.Builder("IgniteLight.IconFuncBriefcase", 24.dp, 24.dp, 24f, 24f).apply {
                path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                    // Body rectangle spans x 0 to 24 and y 7 to 22, so it is 15 units tall.
                    moveTo(24f, 22f)
                    horizontalLineTo(0f)
                    verticalLineTo(7f)
                    horizontalLineTo(24f)
                    verticalLineTo(22f)
                    close()
                    // The handle is one closed U outline from y 2 to 6, 1 unit above the body, so
                    // its opening between x 9 and 15 stays unfilled.
                    moveTo(9f, 2f)
                    // Corner control points sit 1.104 from each end, 0.552 times the radius of 2,
                    // which approximates a quarter circle; the inner corners use 0.276 on a radius
                    // of 0.5.
                    curveTo(7.896f, 2f, 7f, 2.896f, 7f, 4f)
                    verticalLineTo(6f)
                    horizontalLineTo(9f)
                    verticalLineTo(4.5f)
                    curveTo(9f, 4.224f, 9.224f, 4f, 9.5f, 4f)
                    horizontalLineTo(14.5f)
                    curveTo(14.776f, 4f, 15f, 4.224f, 15f, 4.5f)
                    verticalLineTo(6f)
                    horizontalLineTo(17f)
                    verticalLineTo(4f)
                    curveTo(17f, 2.896f, 16.104f, 2f, 15f, 2f)
                    horizontalLineTo(9f)
                    close()
                }
            }.build().also { icon = it }
        }
}
