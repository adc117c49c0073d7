/*
 * Creates, on the first read of Icon, a 24-unit vector of three identical six-armed stars in a row
 * above a wide horizontal bar, and keeps it in cachedIcon so later reads return the same
 * ImageVector. All four subpaths share one path filled with the NonZero rule. None of them
 * overlap, so the direction each is traced in does not change what is painted.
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

public object ChangePinIcon {
    /**
     * Starts null; assigned once by the getter and never cleared.
     */
    private var cachedIcon: ImageVector? = null

    public val Icon: ImageVector
        get() {
            // After the first build this branch is always taken, so the path data below runs only
            // once.
            if (cachedIcon != null) {
                return cachedIcon!!
            }
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncChangePin",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Color 0xFF222222 is ARGB: alpha FF makes it fully opaque, and red, green and
                // blue are each 0x22, a dark grey.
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
                    // Bar from x 1.09 to 22.91 and y 16.91 to 19.09, so 21.82 wide, 2.18 tall and
                    // centred on x 12. Literals such as 19.09090000000001f round to the same Float
                    // as 19.0909f, since a Float keeps about seven significant digits.
                    moveTo(1.090910000000001f, 19.09090000000001f)
                    verticalLineTo(16.90910000000001f)
                    horizontalLineTo(22.90910000000001f)
                    verticalLineTo(19.09090000000001f)
                    horizontalLineTo(1.090910000000001f)
                    close()
                    // First star, centred near x 3.27 and y 9.2: a horizontal arm from x 0 to 6.55
                    // between y 8.4 and 10.04, and four slanted arms whose tips reach y 6 at the
                    // top and 12.49 at the bottom.
                    moveTo(2.345450000000001f, 12.490900000000016f)
                    lineTo(0.927273f, 11.672700000000004f)
                    lineTo(1.854550000000001f, 10.03640000000001f)
                    horizontalLineTo(0.0f)
                    verticalLineTo(8.40000000000001f)
                    horizontalLineTo(1.854550000000001f)
                    lineTo(0.927273f, 6.818180000000007f)
                    lineTo(2.345450000000001f, 6.0f)
                    lineTo(3.2727300000000013f, 7.581820000000008f)
                    lineTo(4.200000000000001f, 6.0f)
                    lineTo(5.618180000000002f, 6.818180000000007f)
                    lineTo(4.690910000000002f, 8.40000000000001f)
                    horizontalLineTo(6.545450000000002f)
                    verticalLineTo(10.03640000000001f)
                    horizontalLineTo(4.690910000000002f)
                    lineTo(5.618180000000002f, 11.672700000000004f)
                    lineTo(4.200000000000001f, 12.490900000000016f)
                    lineTo(3.2727300000000013f, 10.854500000000009f)
                    lineTo(2.345450000000001f, 12.490900000000016f)
                    close()
                    // Same outline moved right by 8.7273, so the centre goes from 3.2727 to 12 and
                    // the left arm starts at 8.7273 instead of 0.
                    moveTo(11.072700000000001f, 12.490900000000016f)
                    lineTo(9.654550000000001f, 11.672700000000004f)
                    lineTo(10.581800000000001f, 10.03640000000001f)
                    horizontalLineTo(8.727270000000002f)
                    verticalLineTo(8.40000000000001f)
                    horizontalLineTo(10.581800000000001f)
                    lineTo(9.654550000000001f, 6.818180000000007f)
                    lineTo(11.072700000000001f, 6.0f)
                    lineTo(12f, 7.581820000000008f)
                    lineTo(12.927300000000002f, 6.0f)
                    lineTo(14.345500000000001f, 6.818180000000007f)
                    lineTo(13.418200000000002f, 8.40000000000001f)
                    horizontalLineTo(15.272700000000002f)
                    verticalLineTo(10.03640000000001f)
                    horizontalLineTo(13.418200000000002f)
                    lineTo(14.345500000000001f, 11.672700000000004f)
                    lineTo(12.927300000000002f, 12.490900000000016f)
                    lineTo(12f, 10.854500000000009f)
                    lineTo(11.072700000000001f, 12.490900000000016f)
                    close()
                    // Shifted by a further 8.7273 to centre 20.7273; its right arm ends at 24, so
                    // the row of stars spans the whole viewport width.
                    moveTo(19.800000000000008f, 12.490900000000016f)
                    lineTo(18.38180000000001f, 11.672700000000004f)
                    lineTo(19.30910000000001f, 10.03640000000001f)
                    horizontalLineTo(17.454500000000007f)
                    verticalLineTo(8.40000000000001f)
                    horizontalLineTo(19.30910000000001f)
                    lineTo(18.38180000000001f, 6.818180000000007f)
                    lineTo(19.800000000000008f, 6.0f)
                    lineTo(20.72730000000001f, 7.581820000000008f)
                    lineTo(21.65450000000001f, 6.0f)
                    lineTo(23.07270000000001f, 6.818180000000007f)
                    lineTo(22.145500000000006f, 8.40000000000001f)
                    horizontalLineTo(24.000000000000007f)
                    verticalLineTo(10.03640000000001f)
                    horizontalLineTo(22.145500000000006f)
                    lineTo(23.07270000000001f, 11.672700000000004f)
                    lineTo(21.65450000000001f, 12.490900000000016f)
                    lineTo(20.72730000000001f, 10.854500000000009f)
                    lineTo(19.800000000000008f, 12.490900000000016f)
                    close()
                }
            }.build()
            return cachedIcon!!
        }
}
