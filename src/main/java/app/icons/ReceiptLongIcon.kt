/*
 * Builds a 24 by 24 vector drawing from one filled path and exposes it through a property on a
 * singleton object. A read that finds the private field empty runs the builder and keeps the
 * result; a read that finds it set returns that instance. The path traces a tall frame whose top
 * edge is a row of notches and cuts out the frame's inner area by tracing it the opposite way.
 * Inside that hollow it fills two rounded bars and two round dots, then cuts a final strip out of
 * the frame's lower left.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public object ReceiptLongIcon {
    /**
     * Null until the getter first stores a built vector, which it then keeps.
     */
    private var cachedIcon: ImageVector? = null

    public val IconFuncReceiptLong: ImageVector
        get() {
            // Skips the builder whenever the field is already set.
            if (cachedIcon != null) return cachedIcon!!
            // Viewport and default size are both 24, so one unit draws as 1dp at the default size.
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncReceiptLong",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // With stroke null, the stroke settings draw nothing. The fill uses the default
                // nonzero winding rule, which the hollows below rely on.
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineMiter = 4f
                ) {
                    // Outer outline, clockwise on screen: from the rounded bottom left corner up x
                    // 1 to y 16.42, then in to x 4.03. From there the left edge rises the rest of
                    // the way to the top.
                    moveTo(4.03158f, 24f)
                    curveTo(3.06316f, 24f, 2.31579f, 23.7421f, 1.78947f, 23.2263f)
                    curveTo(1.26316f, 22.7105f, 1f, 21.9579f, 1f, 20.9684f)
                    verticalLineTo(17.5579f)
                    curveTo(1f, 17.2421f, 1.11053f, 16.9737f, 1.33158f, 16.7526f)
                    curveTo(1.55263f, 16.5316f, 1.82105f, 16.4211f, 2.13684f, 16.4211f)
                    horizontalLineTo(4.03158f)
                    // Top edge: V-shaped notches drop from y 0 to 1.33 and rise again. Their low
                    // points sit at x 5.86, 9.49, 13.13, 16.76 and 20.39, about 3.63 units apart,
                    // and a short pair of curves rounds each one.
                    verticalLineTo(0.442105f)
                    curveTo(4.03158f, 0.315789f, 4.08421f, 0.221053f, 4.18947f, 0.157895f)
                    curveTo(4.29474f, 0.0947368f, 4.4f, 0.115789f, 4.50526f, 0.221053f)
                    lineTo(5.45263f, 1.16842f)
                    curveTo(5.55789f, 1.27368f, 5.69474f, 1.32632f, 5.86316f, 1.32632f)
                    curveTo(6.03158f, 1.32632f, 6.16842f, 1.27368f, 6.27368f, 1.16842f)
                    lineTo(7.25263f, 0.157895f)
                    curveTo(7.35789f, 0.0526316f, 7.49474f, 0f, 7.66316f, 0f)
                    curveTo(7.83158f, 0f, 7.96842f, 0.0526316f, 8.07368f, 0.157895f)
                    lineTo(9.08421f, 1.16842f)
                    curveTo(9.18947f, 1.27368f, 9.32632f, 1.32632f, 9.49474f, 1.32632f)
                    curveTo(9.66316f, 1.32632f, 9.8f, 1.27368f, 9.90526f, 1.16842f)
                    lineTo(10.8842f, 0.157895f)
                    curveTo(10.9895f, 0.0526316f, 11.1263f, 0f, 11.2947f, 0f)
                    curveTo(11.4632f, 0f, 11.6f, 0.0526316f, 11.7053f, 0.157895f)
                    lineTo(12.7158f, 1.16842f)
                    curveTo(12.8211f, 1.27368f, 12.9579f, 1.32632f, 13.1263f, 1.32632f)
                    curveTo(13.2947f, 1.32632f, 13.4316f, 1.27368f, 13.5368f, 1.16842f)
                    lineTo(14.5474f, 0.157895f)
                    curveTo(14.6526f, 0.0526316f, 14.7895f, 0f, 14.9579f, 0f)
                    curveTo(15.1263f, 0f, 15.2632f, 0.0526316f, 15.3684f, 0.157895f)
                    lineTo(16.3474f, 1.16842f)
                    curveTo(16.4526f, 1.27368f, 16.5895f, 1.32632f, 16.7579f, 1.32632f)
                    curveTo(16.9263f, 1.32632f, 17.0632f, 1.27368f, 17.1684f, 1.16842f)
                    lineTo(18.1789f, 0.157895f)
                    curveTo(18.2842f, 0.0526316f, 18.4211f, 0f, 18.5895f, 0f)
                    curveTo(18.7579f, 0f, 18.8947f, 0.0526316f, 19f, 0.157895f)
                    lineTo(19.9789f, 1.16842f)
                    curveTo(20.0842f, 1.27368f, 20.2211f, 1.32632f, 20.3895f, 1.32632f)
                    curveTo(20.5579f, 1.32632f, 20.6947f, 1.27368f, 20.8f, 1.16842f)
                    lineTo(21.7474f, 0.221053f)
                    curveTo(21.8526f, 0.115789f, 21.9579f, 0.0947368f, 22.0632f, 0.157895f)
                    curveTo(22.1684f, 0.221053f, 22.2211f, 0.315789f, 22.2211f, 0.442105f)
                    // Right edge runs straight down to y 20.59, then curves into the bottom edge,
                    // which returns left to x 4.03 at y 24.
                    verticalLineTo(20.5895f)
                    curveTo(22.2211f, 21.5789f, 21.8947f, 22.3947f, 21.2421f, 23.0368f)
                    curveTo(20.5895f, 23.6789f, 19.7789f, 24f, 18.8105f, 24f)
                    horizontalLineTo(4.03158f)
                    close()
                    // Inner outline, counterclockwise, so the nonzero sum inside it is zero and
                    // this area is left empty. The empty area runs from x 6.31 to 19.95 and y 3.54
                    // to 16.42, plus a lower tongue down to y 21.73 to the right of x 17.67.
                    moveTo(18.8105f, 21.7263f)
                    curveTo(19.1474f, 21.7263f, 19.4211f, 21.6263f, 19.6316f, 21.4263f)
                    curveTo(19.8421f, 21.2263f, 19.9474f, 20.9474f, 19.9474f, 20.5895f)
                    verticalLineTo(3.53684f)
                    horizontalLineTo(6.30526f)
                    verticalLineTo(16.4211f)
                    horizontalLineTo(16.5368f)
                    curveTo(16.8526f, 16.4211f, 17.1211f, 16.5316f, 17.3421f, 16.7526f)
                    curveTo(17.5632f, 16.9737f, 17.6737f, 17.2421f, 17.6737f, 17.5579f)
                    verticalLineTo(20.5895f)
                    curveTo(17.6737f, 20.9474f, 17.7789f, 21.2263f, 17.9895f, 21.4263f)
                    curveTo(18.2f, 21.6263f, 18.4737f, 21.7263f, 18.8105f, 21.7263f)
                    close()
                    // Bar from x 7.82 to 14.64 and y 5.81 to 8.08, traced clockwise with round
                    // ends of radius about 1.14. Inside the hollow its winding is one, so it
                    // fills.
                    moveTo(8.95789f, 5.81053f)
                    horizontalLineTo(13.5053f)
                    curveTo(13.8211f, 5.81053f, 14.0895f, 5.92105f, 14.3105f, 6.14211f)
                    curveTo(14.5316f, 6.36316f, 14.6421f, 6.63158f, 14.6421f, 6.94737f)
                    curveTo(14.6421f, 7.26316f, 14.5316f, 7.53158f, 14.3105f, 7.75263f)
                    curveTo(14.0895f, 7.97368f, 13.8211f, 8.08421f, 13.5053f, 8.08421f)
                    horizontalLineTo(8.95789f)
                    curveTo(8.6421f, 8.08421f, 8.37368f, 7.97368f, 8.15263f, 7.75263f)
                    curveTo(7.93158f, 7.53158f, 7.82105f, 7.26316f, 7.82105f, 6.94737f)
                    curveTo(7.82105f, 6.63158f, 7.93158f, 6.36316f, 8.15263f, 6.14211f)
                    curveTo(8.37368f, 5.92105f, 8.6421f, 5.81053f, 8.95789f, 5.81053f)
                    close()
                    // Second bar, the same shape 3.79 units lower: 9.6 − 5.81 = 3.79.
                    moveTo(8.95789f, 9.6f)
                    horizontalLineTo(13.5053f)
                    curveTo(13.8211f, 9.6f, 14.0895f, 9.71053f, 14.3105f, 9.93158f)
                    curveTo(14.5316f, 10.1526f, 14.6421f, 10.4211f, 14.6421f, 10.7368f)
                    curveTo(14.6421f, 11.0526f, 14.5316f, 11.3211f, 14.3105f, 11.5421f)
                    curveTo(14.0895f, 11.7632f, 13.8211f, 11.8737f, 13.5053f, 11.8737f)
                    horizontalLineTo(8.95789f)
                    curveTo(8.6421f, 11.8737f, 8.37368f, 11.7632f, 8.15263f, 11.5421f)
                    curveTo(7.93158f, 11.3211f, 7.82105f, 11.0526f, 7.82105f, 10.7368f)
                    curveTo(7.82105f, 10.4211f, 7.93158f, 10.1526f, 8.15263f, 9.93158f)
                    curveTo(8.37368f, 9.71053f, 8.6421f, 9.6f, 8.95789f, 9.6f)
                    close()
                    // Round dot centered near (17.29, 6.95) with radius about 1.14, level with the
                    // first bar; the next dot lines up with the second bar.
                    moveTo(17.2947f, 8.08421f)
                    curveTo(17f, 8.08421f, 16.7368f, 7.97368f, 16.5053f, 7.75263f)
                    curveTo(16.2737f, 7.53158f, 16.1579f, 7.26316f, 16.1579f, 6.94737f)
                    curveTo(16.1579f, 6.63158f, 16.2737f, 6.36316f, 16.5053f, 6.14211f)
                    curveTo(16.7368f, 5.92105f, 17f, 5.81053f, 17.2947f, 5.81053f)
                    curveTo(17.6105f, 5.81053f, 17.8789f, 5.92105f, 18.1f, 6.14211f)
                    curveTo(18.3211f, 6.36316f, 18.4316f, 6.63158f, 18.4316f, 6.94737f)
                    curveTo(18.4316f, 7.26316f, 18.3211f, 7.53158f, 18.1f, 7.75263f)
                    curveTo(17.8789f, 7.97368f, 17.6105f, 8.08421f, 17.2947f, 8.08421f)
                    close()
                    moveTo(17.2947f, 11.8737f)
                    curveTo(17f, 11.8737f, 16.7368f, 11.7632f, 16.5053f, 11.5421f)
                    curveTo(16.2737f, 11.3211f, 16.1579f, 11.0526f, 16.1579f, 10.7368f)
                    curveTo(16.1579f, 10.4211f, 16.2737f, 10.1526f, 16.5053f, 9.93158f)
                    curveTo(16.7368f, 9.71053f, 17f, 9.6f, 17.2947f, 9.6f)
                    curveTo(17.6105f, 9.6f, 17.8789f, 9.71053f, 18.1f, 9.93158f)
                    curveTo(18.3211f, 10.1526f, 18.4316f, 10.4211f, 18.4316f, 10.7368f)
                    curveTo(18.4316f, 11.0526f, 18.3211f, 11.3211f, 18.1f, 11.5421f)
                    curveTo(17.8789f, 11.7632f, 17.6105f, 11.8737f, 17.2947f, 11.8737f)
                    close()
                    // Strip from x 3.27 to 15.4 and y 18.69 to 21.73, traced counterclockwise. It
                    // lies in the frame's solid lower part, where winding is one, so the sum drops
                    // to zero and the strip is cut out.
                    moveTo(4.03158f, 21.7263f)
                    horizontalLineTo(15.4f)
                    verticalLineTo(18.6947f)
                    horizontalLineTo(3.27368f)
                    verticalLineTo(20.9684f)
                    curveTo(3.27368f, 21.3263f, 3.31053f, 21.5421f, 3.38421f, 21.6158f)
                    curveTo(3.45789f, 21.6895f, 3.67368f, 21.7263f, 4.03158f, 21.7263f)
                    close()
                }
            }.build()
            // Non-null because of the assignment just above.
            return cachedIcon!!
        }
}
