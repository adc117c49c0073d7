/*
 * Lazily builds and caches a 24 by 24 vector image of one filled path: the same downward arrow as
 * SortAzIcon, with the two right-hand shapes in swapped order and sizes.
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

object SortZaIcon
{
    private var icon: ImageVector? = null
    
    val getIcon: ImageVector
        get()
        {
            return icon ?: ImageVector.Builder("IgniteLight.IconFuncSortZA", 24.dp, 24.dp, 24f, 24f).apply {
                path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                    // This arrow matches SortAzIcon point for point, tip at 6, 22, so only the
                    // right-hand shapes differ between the two.
                    moveTo(6f, 22f)
                    lineTo(12f, 14f)
                    horizontalLineTo(8f)
                    verticalLineTo(2f)
                    horizontalLineTo(4f)
                    verticalLineTo(14f)
                    horizontalLineTo(0f)
                    lineTo(6f, 22f)
                    close()
                    // A zigzag from y 2 to 13 with bars 2 units thick, 11 to 13 at the bottom and
                    // about 2 to 4 at the top, joined by a diagonal; it is larger than the 7 unit
                    // zigzag in SortAzIcon.
                    moveTo(24f, 11f)
                    verticalLineTo(13f)
                    horizontalLineTo(16f)
                    verticalLineTo(11.016f)
                    lineTo(16.009f, 11.004f)
                    lineTo(21.095f, 4f)
                    horizontalLineTo(16f)
                    verticalLineTo(2.007f)
                    horizontalLineTo(23.985f)
                    verticalLineTo(3.894f)
                    lineTo(18.667f, 11f)
                    horizontalLineTo(24f)
                    close()
                    // A peaked outline from y 15.011 to 22, about 7 units tall, smaller than the
                    // 11 unit one in SortAzIcon.
                    moveTo(19.054f, 15.011f)
                    horizontalLineTo(20.64f)
                    lineTo(23.014f, 22f)
                    horizontalLineTo(21.493f)
                    lineTo(21.051f, 20.564f)
                    horizontalLineTo(18.58f)
                    lineTo(18.125f, 22f)
                    horizontalLineTo(16.659f)
                    lineTo(19.054f, 15.011f)
                    close()
                    // An inner triangle wound against the peaked outline, so the default non-zero
                    // fill leaves it as a hole.
                    moveTo(18.961f, 19.359f)
                    horizontalLineTo(20.68f)
                    lineTo(19.832f, 16.609f)
                    lineTo(18.961f, 19.359f)
                    close()
                }
            }.build().also { icon = it }
        }
}
