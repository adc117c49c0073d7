/*
 * Builds a 24 by 24 dark-grey vector on the first read of icon and caches it in _icon. It holds
 * the same downward arrow as SortAzIcon plus two glyph outlines in the right column. Here the
 * glyph with an inner counter is placed at the bottom.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object SortZaIcon {
    private var _icon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (_icon != null) {
                return _icon!!
            }
            // The viewport of 24 units maps onto 24.dp, so at the default size one unit is one dp.
            _icon = ImageVector.Builder(
                name = "TogetherGreaterLight.IconFuncSortZA",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Identical to SortAzIcon's arrow: the shaft spans x 4..8 and y 2..14, and the
                    // tip is at (6, 22).
                    moveTo(6f, 22f)
                    lineTo(12f, 14f)
                    horizontalLineTo(8f)
                    verticalLineTo(2f)
                    horizontalLineTo(4f)
                    verticalLineTo(14f)
                    horizontalLineTo(0f)
                    lineTo(6f, 22f)
                    close()
                    // The upper glyph spans x 16..24 and y 2.007..13 and is one contour with no
                    // inner subpath. Its diagonal runs from (21.095, 4) down to (16.009, 11.004).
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
                    // The lower glyph spans y 15.011..22 and is traced clockwise on screen. Its
                    // legs end at y 22, and a crossbar edge lies at y 20.564.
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
                    // The counter triangle is traced opposite to the lower glyph, so NonZero
                    // leaves it unfilled. It lies between y 16.609 and 19.359, above the crossbar
                    // edge.
                    moveTo(18.961f, 19.359f)
                    horizontalLineTo(20.68f)
                    lineTo(19.832f, 16.609f)
                    lineTo(18.961f, 19.359f)
                    close()
                }
            }.build()
            return _icon!!
        }
}
