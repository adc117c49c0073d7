/*
 * The first read of icon builds a dark-grey 24 by 24 vector of two filled diagonal shapes and
 * stores it in _icon. Later reads return that stored vector.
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

object EditIcon {
    private var _icon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (_icon != null) {
                return _icon!!
            }
            _icon = ImageVector.Builder(
                name = "TogetherGreaterLight.IconFuncEdit",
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
                    // The body is a quadrilateral running from the upper right down to a point at
                    // the corner (0, 24). The edges from (7.127, 22.562) and (1.438, 16.872) meet
                    // at that point.
                    moveTo(19.769f, 9.923f)
                    lineTo(7.127f, 22.562f)
                    lineTo(0f, 24f)
                    lineTo(1.438f, 16.872f)
                    lineTo(14.079f, 4.232f)
                    lineTo(19.769f, 9.923f)
                    close()
                    // The cap is a separate quadrilateral whose lower edge sits about 2 units from
                    // the body's upper edge. For example, (14.079, 4.232) shifts by (1.414,
                    // -1.415) to (15.493, 2.817), which leaves a transparent diagonal gap.
                    moveTo(21.183f, 8.509f)
                    lineTo(24f, 5.689f)
                    lineTo(18.309f, 0f)
                    lineTo(15.493f, 2.817f)
                    lineTo(21.183f, 8.509f)
                    close()
                }
            }.build()
            return _icon!!
        }
}
