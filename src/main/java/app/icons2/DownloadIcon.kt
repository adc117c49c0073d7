/*
 * Builds a dark-grey 24 by 24 vector of a downward arrow above a flat bar, once and on demand.
 * Every later read of icon returns the instance cached in _icon.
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

object DownloadIcon {
    private var _icon: ImageVector? = null

    val icon: ImageVector
        get() {
            // A non-null _icon means the builder already ran, so the stored vector is returned as
            // is.
            if (_icon != null) {
                return _icon!!
            }
            _icon = ImageVector.Builder(
                name = "TogetherGreaterLight.IconFuncDownload",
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
                    // The arrow's shaft spans x 8..16 from y 0 to 11. The head then widens to x
                    // 3..21 at y 11 and meets at the tip (12, 21).
                    moveTo(16f, 11f)
                    horizontalLineTo(21f)
                    lineTo(12f, 21f)
                    lineTo(3f, 11f)
                    horizontalLineTo(8f)
                    verticalLineTo(0f)
                    horizontalLineTo(16f)
                    verticalLineTo(11f)
                    close()
                    // The bar spans x 7..17 and y 22..24 and is a separate contour one unit below
                    // the tip. The two contours never overlap, so NonZero fills both solid.
                    moveTo(17f, 22f)
                    horizontalLineTo(7f)
                    verticalLineTo(24f)
                    horizontalLineTo(17f)
                    verticalLineTo(22f)
                    close()
                }
            }.build()
            return _icon!!
        }
}
