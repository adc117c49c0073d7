/*
 * Lazily builds a dark-grey 24 by 24 vector from two separate filled contours, a full-width body
 * and a handle above it. The result is cached in _icon, so later reads of icon skip the builder.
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

object BriefcaseIcon {
    private var _icon: ImageVector? = null

    val icon: ImageVector
        get() {
            // Once a first read has stored the vector, later reads return it here without
            // rebuilding.
            if (_icon != null) {
                return _icon!!
            }
            _icon = ImageVector.Builder(
                name = "TogetherGreaterLight.IconFuncBriefcase",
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
                    // The body rectangle spans x 0..24 and y 7..22. The handle stops at y 6, which
                    // leaves a one-unit transparent gap between the two.
                    moveTo(24f, 22f)
                    horizontalLineTo(0f)
                    verticalLineTo(7f)
                    horizontalLineTo(24f)
                    verticalLineTo(22f)
                    close()
                    // The handle is one closed arch with walls two units thick and outer corners
                    // of radius 2. For example, 7.896 is 9 minus 2 times about 0.552. Its opening
                    // is part of the outline, not a hole, so the fill rule does not change it.
                    moveTo(9f, 2f)
                    curveTo(7.896f, 2f, 7f, 2.896f, 7f, 4f)
                    verticalLineTo(6f)
                    horizontalLineTo(9f)
                    verticalLineTo(4.5f)
                    curveTo(9f, 4.224f, 9.224f, 4f, 9.5f, 4f)
                    horizontalLineTo(14.5f)
                    curveTo(14.776f, 4f, 15f, 4.224f, 15f, 4.5f)
                    verticalLineTo(6f)
                    horizontalLineTo(17f)
                    verticalLineTo(4f)
                    curveTo(17f, 2.896f, 16.104f, 2f, 15f, 2f)
                    horizontalLineTo(9f)
                    close()
                }
            }.build()
            return _icon!!
        }
}
