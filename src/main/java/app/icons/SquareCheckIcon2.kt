/*
 * Produces, on first access and cached afterwards, a 24-unit filled rounded square with a check
 * mark cut out of it. The cut comes from the check subpath winding opposite to the square inside a
 * single NonZero path.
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

public object SquareCheckIcon2 {
    private var cachedIcon: ImageVector? = null

    public val Icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncSquareFillCheck",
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
                    // Square from 0.5 to 23.5 on both axes, so 23 wide with a 0.5 margin, with
                    // corners of radius 3.5 (4 minus 0.5), traced counter-clockwise on screen.
                    moveTo(20f, 0.5f)
                    horizontalLineTo(4f)
                    curveTo(2.07f, 0.5f, 0.5f, 2.07f, 0.5f, 4f)
                    verticalLineTo(20f)
                    curveTo(0.5f, 21.93f, 2.07f, 23.5f, 4f, 23.5f)
                    horizontalLineTo(20f)
                    curveTo(21.93f, 23.5f, 23.5f, 21.93f, 23.5f, 20f)
                    verticalLineTo(4f)
                    curveTo(23.5f, 2.070000000000001f, 21.93f, 0.5f, 20f, 0.5f)
                    close()
                    // Check mark traced clockwise from its right tip near (18.81, 8.49): down its
                    // lower edge to the rounded base near y 18, on to the left tip at x 4.82, then
                    // back up the upper edge through the inner corner at (9.32, 14.29). Opposite
                    // winding gives 0 here, so the mark shows as a gap.
                    moveTo(18.81f, 8.49f)
                    // The 0.02 drop and the 0.03 step left form a tiny notch where the lower edge
                    // leaves the tip.
                    verticalLineTo(8.510000000000007f)
                    horizontalLineTo(18.780000000000008f)
                    lineTo(10.730000000000008f, 17.810000000000006f)
                    curveTo(10.120000000000008f, 18.59f, 8.97f, 18.65f, 8.27f, 17.95f)
                    lineTo(4.82f, 14.46f)
                    curveTo(4.18f, 13.810000000000002f, 4.18f, 12.760000000000002f, 4.82f, 12.110000000000003f)
                    curveTo(5.470000000000001f, 11.460000000000003f, 6.510000000000002f, 11.460000000000003f, 7.160000000000002f, 12.110000000000003f)
                    lineTo(9.320000000000004f, 14.290000000000003f)
                    lineTo(16.220000000000006f, 6.430000000000007f)
                    curveTo(16.780000000000008f, 5.720000000000007f, 17.820000000000007f, 5.59f, 18.530000000000008f, 6.160000000000014f)
                    curveTo(19.250000000000007f, 6.730000000000007f, 19.370000000000008f, 7.7700000000000076f, 18.81f, 8.49f)
                    close()
                }
            }.build()
            return cachedIcon!!
        }
}
