/*
 * Lazily builds and caches a 24 by 24 vector image whose single filled path holds two separate
 * pieces on one diagonal.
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

object EditIcon
{
    private var icon: ImageVector? = null
    
    val getIcon: ImageVector
        get()
        {
            return icon ?: ImageVector.Builder("IgniteLight.IconFuncEdit", 24.dp, 24.dp, 24f, 24f).apply {
                path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                    // A band at 45 degrees, 12.642 across for 12.639 down, running from the upper
                    // right to a point at the bottom-left corner, 0, 24.
                    moveTo(19.769f, 9.923f)
                    lineTo(7.127f, 22.562f)
                    lineTo(0f, 24f)
                    lineTo(1.438f, 16.872f)
                    lineTo(14.079f, 4.232f)
                    lineTo(19.769f, 9.923f)
                    close()
                    // The small end piece lies on the same diagonal, offset 1.414 in both x and y
                    // from the band's end, a gap of 2 units.
                    moveTo(21.183f, 8.509f)
                    lineTo(24f, 5.689f)
                    lineTo(18.309f, 0f)
                    lineTo(15.493f, 2.817f)
                    lineTo(21.183f, 8.509f)
                    close()
                }
            }.build().also { icon = it }
        }
}
