/*
 * Builds on first read, then caches, a 24 by 24 vector image of one filled path: a downward arrow
 * above a flat bar.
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

object DownloadIcon
{
    private var icon: ImageVector? = null
    
    val getIcon: ImageVector
        get()
        {
            return icon ?: ImageVector.Builder("IgniteLight.IconFuncDownload", 24.dp, 24.dp, 24f, 24f).apply {
                path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                    // The shaft is 8 wide, x 8 to 16, from the top edge down to y 11, where the
                    // head widens to x 3 to 21 and narrows to its tip at 12, 21.
                    moveTo(16f, 11f)
                    horizontalLineTo(21f)
                    lineTo(12f, 21f)
                    lineTo(3f, 11f)
                    horizontalLineTo(8f)
                    verticalLineTo(0f)
                    horizontalLineTo(16f)
                    verticalLineTo(11f)
                    close()
                    // The bar spans x 7 to 17 and y 22 to 24, leaving a 1 unit gap below the arrow
                    // tip.
                    moveTo(17f, 22f)
                    horizontalLineTo(7f)
                    verticalLineTo(24f)
                    horizontalLineTo(17f)
                    verticalLineTo(22f)
                    close()
                }
            }.build().also { icon = it }
        }
}
