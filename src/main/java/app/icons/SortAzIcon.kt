/*
 * Lazily builds and caches a 24 by 24 vector image of one filled path: a downward arrow on the
 * left and two glyph-like shapes stacked on the right.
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

object SortAzIcon
{
    private var icon: ImageVector? = null
    
    val getIcon: ImageVector
        get()
        {
            return icon ?: ImageVector.Builder("IgniteLight.IconFuncSortAZ", 24.dp, 24.dp, 24f, 24f).apply {
                path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                    // The arrow tip is at 6, 22; its head spans x 0 to 12 at y 14, and its shaft
                    // spans x 4 to 8 up to y 2.
                    moveTo(6f, 22f)
                    lineTo(12f, 14f)
                    horizontalLineTo(8f)
                    verticalLineTo(2f)
                    horizontalLineTo(4f)
                    verticalLineTo(14f)
                    horizontalLineTo(0f)
                    lineTo(6f, 22f)
                    close()
                    // A peaked outline about 11 units tall, from y 2.003 to 13, whose legs are
                    // separated below y 10.739 by the gap between x 16.939 and 20.874.
                    moveTo(17.694f, 2.003f)
                    horizontalLineTo(20.219f)
                    lineTo(24f, 13f)
                    horizontalLineTo(21.579f)
                    lineTo(20.874f, 10.739f)
                    horizontalLineTo(16.939f)
                    lineTo(16.216f, 13f)
                    horizontalLineTo(13.88f)
                    lineTo(17.694f, 2.003f)
                    close()
                    // A small triangle inside the peaked outline, wound the other way, so the
                    // default non-zero fill punches it out as a hole.
                    moveTo(17.547f, 8.844f)
                    horizontalLineTo(20.283f)
                    lineTo(18.933f, 4.518f)
                    lineTo(17.547f, 8.844f)
                    close()
                    // A zigzag from y 15 to 22: bars about 1.24 thick at the top and bottom joined
                    // by a diagonal.
                    moveTo(16.596f, 20.766f)
                    lineTo(20.174f, 16.24f)
                    horizontalLineTo(16.687f)
                    verticalLineTo(15f)
                    horizontalLineTo(21.991f)
                    verticalLineTo(16.173f)
                    lineTo(18.367f, 20.766f)
                    horizontalLineTo(22f)
                    verticalLineTo(22f)
                    horizontalLineTo(16.596f)
                    verticalLineTo(20.766f)
                    close()
                }
            }.build().also { icon = it }
        }
}
