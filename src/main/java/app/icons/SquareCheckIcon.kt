/*
 * Lazily builds and caches a 24 by 24 vector image of a rounded square frame: two nested rounded
 * squares in one path, filled with the even-odd rule.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object SquareCheckIcon
{
    private var icon: ImageVector? = null
    
    val getIcon: ImageVector
        get()
        {
            return icon ?: ImageVector.Builder("IgniteLight.IconFuncSquareCheck", 24.dp, 24.dp, 24f, 24f).apply {
                // Both subpaths run the same way round, so the default non-zero rule would fill
                // the inner square too; even-odd counts the overlap twice and leaves it empty,
                // giving a ring 2.25 units wide.
                path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = PathFillType.EvenOdd) {
                    // The inner square runs from 2.25 to 21.75 with a corner radius of 2.25, so
                    // each corner curve starts at 4.5.
                    moveTo(19.5f, 2.25f)
                    horizontalLineTo(4.5f)
                    curveTo(3.25736f, 2.25f, 2.25f, 3.25736f, 2.25f, 4.5f)
                    verticalLineTo(19.5f)
                    curveTo(2.25f, 20.7426f, 3.25736f, 21.75f, 4.5f, 21.75f)
                    horizontalLineTo(19.5f)
                    curveTo(20.7426f, 21.75f, 21.75f, 20.7426f, 21.75f, 19.5f)
                    verticalLineTo(4.5f)
                    curveTo(21.75f, 3.25736f, 20.7426f, 2.25f, 19.5f, 2.25f)
                    close()
                    // The outer square fills the whole 0 to 24 viewport with a corner radius of
                    // 4.5; its control points sit 2.48528 from each end, which is 0.5523 times
                    // 4.5.
                    moveTo(4.5f, 0f)
                    curveTo(2.01472f, 0f, 0f, 2.01472f, 0f, 4.5f)
                    verticalLineTo(19.5f)
                    curveTo(0f, 21.9853f, 2.01472f, 24f, 4.5f, 24f)
                    horizontalLineTo(19.5f)
                    curveTo(21.9853f, 24f, 24f, 21.9853f, 24f, 19.5f)
                    verticalLineTo(4.5f)
                    curveTo(24f, 2.01472f, 21.9853f, 0f, 19.5f, 0f)
                    horizontalLineTo(4.5f)
                    close()
                }
            }.build().also { icon = it }
        }
}
