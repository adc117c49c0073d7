/*
 * Lazily builds and caches a 24 by 24 vector image: a filled disc with three shapes cut out of it,
 * all in one path.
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

object LinkedinIcon
{
    private var icon: ImageVector? = null
    
    val getIcon: ImageVector
        get()
        {
            return icon ?: ImageVector.Builder("IgniteLight.IconFuncLinkedin", 24.dp, 24.dp, 24f, 24f).apply {
                path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                    // Four cubic curves make a circle of radius 12 around 12, 12, drawn clockwise
                    // on screen; control offsets of 6.6274 are 0.5523 times 12, the common
                    // quarter-circle approximation.
                    moveTo(12f, 0f)
                    curveTo(18.6274f, 0f, 24f, 5.37258f, 24f, 12f)
                    curveTo(24f, 18.6274f, 18.6274f, 24f, 12f, 24f)
                    curveTo(5.37258f, 24f, 0f, 18.6274f, 0f, 12f)
                    curveTo(0f, 5.37258f, 5.37258f, 0f, 12f, 0f)
                    close()
                    // This bar, x 5.72 to 8.34 and y 9.65 to 18.02, starts leftward along its top
                    // and so winds against the disc; the default non-zero rule leaves it empty, as
                    // it does the next two shapes.
                    moveTo(8.33784f, 9.64576f)
                    horizontalLineTo(5.72203f)
                    verticalLineTo(18.0163f)
                    horizontalLineTo(8.33784f)
                    verticalLineTo(9.64576f)
                    close()
                    // This cut-out spans x 9.91 to 18.28 with a rounded top; its legs end at 12.51
                    // and 15.67 below y 13.62, so the disc stays filled in the 3.15 unit gap
                    // between them.
                    moveTo(12.5138f, 10.7732f)
                    verticalLineTo(9.64584f)
                    horizontalLineTo(9.9148f)
                    verticalLineTo(18.0163f)
                    horizontalLineTo(12.5143f)
                    verticalLineTo(13.6223f)
                    curveTo(12.5143f, 11.1792f, 15.6685f, 10.9794f, 15.6685f, 13.6223f)
                    verticalLineTo(18.0163f)
                    horizontalLineTo(18.2779f)
                    verticalLineTo(12.7162f)
                    curveTo(18.2779f, 8.59376f, 13.6103f, 8.74392f, 12.5138f, 10.7732f)
                    close()
                    // A small round hole of radius about 1.3 centred near 7.03, 7.29, about 1 unit
                    // above the bar's top at 9.65.
                    moveTo(7.02998f, 5.98369f)
                    curveTo(6.31326f, 5.98369f, 5.73255f, 6.56962f, 5.73255f, 7.29158f)
                    curveTo(5.73255f, 8.01408f, 6.31326f, 8.59944f, 7.02998f, 8.59944f)
                    curveTo(7.7467f, 8.59944f, 8.32744f, 8.01408f, 8.32744f, 7.29158f)
                    curveTo(8.32744f, 6.56962f, 7.7467f, 5.98369f, 7.02998f, 5.98369f)
                    close()
                }
            }.build().also { icon = it }
        }
}
