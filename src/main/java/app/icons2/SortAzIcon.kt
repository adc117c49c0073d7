/*
 * Builds a 24 by 24 dark-grey vector on the first read of icon and caches it in _icon. It holds a
 * downward arrow on the left and two glyph outlines stacked in the right column. The arrow is
 * point for point the same as SortZaIcon's, while the glyph contours differ in shape and order.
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

object SortAzIcon {
    private var _icon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (_icon != null) {
                return _icon!!
            }
            _icon = ImageVector.Builder(
                name = "TogetherGreaterLight.IconFuncSortAZ",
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
                    // The arrow's shaft spans x 4..8 from y 2 to 14. Its head spans x 0..12 at y
                    // 14 and narrows to the tip (6, 22).
                    moveTo(6f, 22f)
                    lineTo(12f, 14f)
                    horizontalLineTo(8f)
                    verticalLineTo(2f)
                    horizontalLineTo(4f)
                    verticalLineTo(14f)
                    horizontalLineTo(0f)
                    lineTo(6f, 22f)
                    close()
                    // The upper glyph spans y 2.003..13 and is traced clockwise on screen. Its
                    // bottom edge rises to y 10.739 between x 16.939 and 20.874, which separates
                    // two legs.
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
                    // This triangle is traced counterclockwise, opposite to the glyph around it,
                    // so NonZero leaves it as a transparent counter. Traced in the same direction
                    // as the glyph, it would be filled solid.
                    moveTo(17.547f, 8.844f)
                    horizontalLineTo(20.283f)
                    lineTo(18.933f, 4.518f)
                    lineTo(17.547f, 8.844f)
                    close()
                    // The lower glyph spans y 15..22 and is a single contour with no inner
                    // subpath, so nothing is cut out of it.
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
            }.build()
            return _icon!!
        }
}
