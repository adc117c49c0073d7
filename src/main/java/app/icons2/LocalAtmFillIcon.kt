/*
 * Builds a 24 × 24 dp icon of a rounded card with a glyph cut out of its middle and caches it in a
 * file-private var on the first call. The single path has two subpaths: the glyph outline first,
 * then the card outline.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

private var cachedIcon: ImageVector? = null

fun getLocalAtmFillIcon(): ImageVector {
    if (cachedIcon != null) return cachedIcon!!
    val fillColor = SolidColor(Color(0xFF222222))
    val strokeLineCap = DefaultStrokeLineCap
    val strokeLineJoin = DefaultStrokeLineJoin
    // Nonzero fill works here because the glyph outline runs counterclockwise on screen and the
    // card runs clockwise. The glyph area winds to zero and shows as a hole.
    val fillType = DefaultFillType
    cachedIcon = ImageVector.Builder(
        name = "TogetherGreaterLight.IconFuncFillLocalAtm",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).addPath(
        pathData = PathBuilder().apply {
            // The glyph spans x 8.4–15.6 and y 6–18, so it is centred on (12, 12). Its bars are
            // 1.2 or 2.4 units thick; for example, the bottom tab runs from y 16.8 to 18.
            moveTo(10.8f, 18f)
            horizontalLineTo(13.2f)
            verticalLineTo(16.8f)
            horizontalLineTo(14.4f)
            // Each rounded corner of the glyph is two cubic curves that meet at the corner's 45°
            // point, with radius 1.2 (14.4 → 15.6 here).
            curveTo(14.74f, 16.8f, 15.025f, 16.685f, 15.255f, 16.455f)
            curveTo(15.485f, 16.225f, 15.6f, 15.94f, 15.6f, 15.6f)
            verticalLineTo(12f)
            curveTo(15.6f, 11.66f, 15.485f, 11.375f, 15.255f, 11.145f)
            curveTo(15.025f, 10.915f, 14.74f, 10.8f, 14.4f, 10.8f)
            horizontalLineTo(10.8f)
            verticalLineTo(9.60002f)
            horizontalLineTo(15.6f)
            verticalLineTo(7.20002f)
            horizontalLineTo(13.2f)
            verticalLineTo(6.00002f)
            horizontalLineTo(10.8f)
            verticalLineTo(7.20002f)
            horizontalLineTo(9.6f)
            curveTo(9.26f, 7.20002f, 8.975f, 7.31502f, 8.745f, 7.54502f)
            curveTo(8.515f, 7.77502f, 8.4f, 8.06002f, 8.4f, 8.40002f)
            verticalLineTo(12f)
            curveTo(8.4f, 12.34f, 8.515f, 12.625f, 8.745f, 12.855f)
            curveTo(8.975f, 13.085f, 9.26f, 13.2f, 9.6f, 13.2f)
            horizontalLineTo(13.2f)
            verticalLineTo(14.4f)
            horizontalLineTo(8.4f)
            verticalLineTo(16.8f)
            horizontalLineTo(10.8f)
            verticalLineTo(18f)
            close()
            // The card spans the full width and y 2.4–21.6, leaving 2.4 units free above and
            // below. Its corners have radius 2.4, each drawn as two curves.
            moveTo(2.4f, 21.6f)
            curveTo(1.74f, 21.6f, 1.175f, 21.365f, 0.705f, 20.895f)
            curveTo(0.235f, 20.425f, 0f, 19.86f, 0f, 19.2f)
            verticalLineTo(4.80002f)
            curveTo(0f, 4.14002f, 0.235f, 3.57502f, 0.705f, 3.10502f)
            curveTo(1.175f, 2.63502f, 1.74f, 2.40002f, 2.4f, 2.40002f)
            horizontalLineTo(21.6f)
            curveTo(22.26f, 2.40002f, 22.825f, 2.63502f, 23.295f, 3.10502f)
            curveTo(23.765f, 3.57502f, 24f, 4.14002f, 24f, 4.80002f)
            verticalLineTo(19.2f)
            curveTo(24f, 19.86f, 23.765f, 20.425f, 23.295f, 20.895f)
            curveTo(22.825f, 21.365f, 22.26f, 21.6f, 21.6f, 21.6f)
            horizontalLineTo(2.4f)
            close()
        }.nodes,
        fill = fillColor,
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = fillType,
    ).build()
    return cachedIcon!!
}
