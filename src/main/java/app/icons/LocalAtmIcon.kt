/*
 * Lazily creates a 24-unit vector of a rounded rectangular frame with a stepped S-like glyph in
 * its middle, all in one NonZero path filled dark grey. The first read of Icon builds and stores
 * it, and later reads return the stored instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public object LocalAtmIcon {
    private var cachedIcon: ImageVector? = null

    public val Icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncLocalAtm",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Central glyph between x 8.4 and 15.6 and y 6 to 18, built from 1.2 and 2.4
                    // unit steps, with stubs 2.4 wide at the top (y 6 to 7.2) and the bottom (16.8
                    // to 18). Inside the frame's hole the winding is 0, so this shape fills
                    // whichever way it is traced.
                    moveTo(10.8000f, 18.0000f)
                    horizontalLineTo(13.2000f)
                    verticalLineTo(16.8000f)
                    horizontalLineTo(14.4000f)
                    curveTo(14.7400f, 16.8000f, 15.0250f, 16.6850f, 15.2550f, 16.4550f)
                    curveTo(15.4850f, 16.2250f, 15.6000f, 15.9400f, 15.6000f, 15.6000f)
                    verticalLineTo(12.0000f)
                    curveTo(15.6000f, 11.6600f, 15.4850f, 11.3750f, 15.2550f, 11.1450f)
                    curveTo(15.0250f, 10.9150f, 14.7400f, 10.8000f, 14.4000f, 10.8000f)
                    horizontalLineTo(10.8000f)
                    verticalLineTo(9.60002f)
                    horizontalLineTo(15.6000f)
                    verticalLineTo(7.20002f)
                    horizontalLineTo(13.2000f)
                    verticalLineTo(6.00002f)
                    horizontalLineTo(10.8000f)
                    verticalLineTo(7.20002f)
                    horizontalLineTo(9.6000f)
                    curveTo(9.2600f, 7.20002f, 8.9750f, 7.31502f, 8.7450f, 7.54502f)
                    curveTo(8.5150f, 7.77502f, 8.4000f, 8.06002f, 8.4000f, 8.40002f)
                    verticalLineTo(12.0f)
                    // Coordinates such as 8.5149999999f and 17.9999999999f round to the same Float
                    // as 8.515f and 18f, so this half of the glyph meets the first half exactly.
                    curveTo(8.4f, 12.3400000000f, 8.5149999999f, 12.6249999999f, 8.7449999999f, 12.8549999999f)
                    curveTo(8.9749999999f, 13.0849999999f, 9.2599999999f, 13.2f, 9.5999999999f, 13.2f)
                    horizontalLineTo(13.1999999999f)
                    verticalLineTo(14.3999999999f)
                    horizontalLineTo(8.3999999999f)
                    verticalLineTo(16.7999999999f)
                    horizontalLineTo(10.7999999999f)
                    verticalLineTo(17.9999999999f)
                    close()
                    // Outer frame traced clockwise: x 0 to 24, y 2.4 to 21.6, with corners of
                    // radius 2.4, each corner split into two cubic pieces.
                    moveTo(2.3999999999000002f, 21.6f)
                    curveTo(1.74f, 21.6f, 1.175f, 21.365f, 0.705f, 20.895f)
                    curveTo(0.235f, 20.425f, 0.0f, 19.86f, 0.0f, 19.2f)
                    verticalLineTo(4.80002f)
                    curveTo(0.0f, 4.14002f, 0.235f, 3.57502f, 0.705f, 3.10502f)
                    curveTo(1.175f, 2.63502f, 1.74f, 2.40002f, 2.4f, 2.40002f)
                    horizontalLineTo(21.6f)
                    curveTo(22.26f, 2.40002f, 22.825f, 2.63502f, 23.295f, 3.10502f)
                    curveTo(23.765f, 3.57502f, 24.0f, 4.14002f, 24.0f, 4.80002f)
                    verticalLineTo(19.2f)
                    curveTo(24.0f, 19.86f, 23.765f, 20.425f, 23.295f, 20.895f)
                    curveTo(22.825f, 21.365f, 22.26f, 21.6f, 21.6f, 21.6f)
                    horizontalLineTo(2.3999999999000002f)
                    close()
                    // Inner rectangle spanning x 2.4 to 21.6 and y 4.8 to 19.2, traced
                    // counter-clockwise, so winding falls to 0 and it is a hole; the frame is
                    // therefore 2.4 thick on every side.
                    moveTo(2.3999999999000002f, 19.2f)
                    horizontalLineTo(21.6f)
                    verticalLineTo(4.80002f)
                    horizontalLineTo(2.3999999999000002f)
                    verticalLineTo(19.2f)
                    close()
                }
            }.build()
            return cachedIcon!!
        }
}
