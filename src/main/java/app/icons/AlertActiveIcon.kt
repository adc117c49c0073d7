/*
 * Builds a 24 by 24 vector drawing from one filled path and exposes it through a property on a
 * singleton object. A read that finds the private field empty runs the builder and stores the
 * result there. A read that finds the field set returns that instance unchanged. The path is made
 * of five closed outlines, all filled in one opaque color.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public object AlertActiveIcon {
    /**
     * Starts null and is filled by the getter; nothing shown resets it.
     */
    private var cachedIcon: ImageVector? = null

    public val IconFuncAlertActive: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!
            // Viewport units match the default size in dp, so one unit draws as 1dp. Rendered at
            // 48.dp, every coordinate doubles, which puts x 12.0003 near 24dp.
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncAlertActive",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Stroke is null, so the stroke alpha, width and miter draw nothing and only the
                // fill shows. The fill uses the default nonzero winding rule.
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineMiter = 4f
                ) {
                    // Curved band at the upper left from x 0.03 to 6.34, closed along y 9.64. The
                    // next outline mirrors it about x = 12, since 0.03 + 23.97 and 6.34 + 17.66
                    // both give 24.
                    moveTo(0.0302734f, 9.63591f)
                    curveTo(0.0302734f, 7.6409f, 0.474164f, 5.81047f, 1.36194f, 4.14464f)
                    curveTo(2.24972f, 2.4788f, 3.44174f, 1.09726f, 4.938f, 0f)
                    lineTo(6.34449f, 1.91521f)
                    curveTo(5.14748f, 2.79302f, 4.19486f, 3.90025f, 3.48663f, 5.23691f)
                    curveTo(2.7784f, 6.57357f, 2.42429f, 8.0399f, 2.42429f, 9.63591f)
                    horizontalLineTo(0.0302734f)
                    close()
                    moveTo(21.5764f, 9.63591f)
                    curveTo(21.5764f, 8.0399f, 21.2223f, 6.57357f, 20.5141f, 5.23691f)
                    curveTo(19.8058f, 3.90025f, 18.8532f, 2.79302f, 17.6562f, 1.91521f)
                    lineTo(19.0627f, 0f)
                    curveTo(20.559f, 1.09726f, 21.751f, 2.4788f, 22.6388f, 4.14464f)
                    curveTo(23.5265f, 5.81047f, 23.9704f, 7.6409f, 23.9704f, 9.63591f)
                    horizontalLineTo(21.5764f)
                    close()
                    // Main body, traced clockwise on screen: up the left side, over the top
                    // through (12.0003, 0.06), down the right side and back along y 20.41.
                    moveTo(2.42429f, 20.409f)
                    verticalLineTo(18.015f)
                    horizontalLineTo(4.8183f)
                    verticalLineTo(9.63591f)
                    curveTo(4.8183f, 7.98005f, 5.31706f, 6.50873f, 6.31456f, 5.22194f)
                    curveTo(7.31207f, 3.93516f, 8.60883f, 3.09227f, 10.2048f, 2.69327f)
                    verticalLineTo(1.85536f)
                    curveTo(10.2048f, 1.35661f, 10.3794f, 0.932668f, 10.7285f, 0.583541f)
                    curveTo(11.0777f, 0.234414f, 11.5016f, 0.0598504f, 12.0003f, 0.0598504f)
                    curveTo(12.4991f, 0.0598504f, 12.923f, 0.234414f, 13.2722f, 0.583541f)
                    curveTo(13.6213f, 0.932668f, 13.7959f, 1.35661f, 13.7959f, 1.85536f)
                    verticalLineTo(2.69327f)
                    curveTo(15.3919f, 3.09227f, 16.6886f, 3.93516f, 17.6861f, 5.22194f)
                    curveTo(18.6836f, 6.50873f, 19.1824f, 7.98005f, 19.1824f, 9.63591f)
                    verticalLineTo(18.015f)
                    horizontalLineTo(21.5764f)
                    verticalLineTo(20.409f)
                    horizontalLineTo(2.42429f)
                    close()
                    // Separate half-disc from y 21.61 to 24, about 1.2 units below the body's
                    // bottom edge.
                    moveTo(12.0003f, 24f)
                    curveTo(11.342f, 24f, 10.7784f, 23.7656f, 10.3096f, 23.2968f)
                    curveTo(9.84075f, 22.8279f, 9.60633f, 22.2643f, 9.60633f, 21.606f)
                    horizontalLineTo(14.3944f)
                    curveTo(14.3944f, 22.2643f, 14.1599f, 22.8279f, 13.6911f, 23.2968f)
                    curveTo(13.2223f, 23.7656f, 12.6587f, 24f, 12.0003f, 24f)
                    close()
                    // Runs counterclockwise, the opposite way from the body, so the nonzero rule
                    // counts this area as zero and leaves it hollow.
                    moveTo(7.21232f, 18.015f)
                    horizontalLineTo(16.7884f)
                    verticalLineTo(9.63591f)
                    curveTo(16.7884f, 8.3192f, 16.3195f, 7.19202f, 15.3819f, 6.25436f)
                    curveTo(14.4442f, 5.31671f, 13.3171f, 4.84788f, 12.0003f, 4.84788f)
                    curveTo(10.6836f, 4.84788f, 9.55646f, 5.31671f, 8.6188f, 6.25436f)
                    curveTo(7.68115f, 7.19202f, 7.21232f, 8.3192f, 7.21232f, 9.63591f)
                    verticalLineTo(18.015f)
                    close()
                }
            }.build()
            // Holds because the field was assigned just above.
            return cachedIcon!!
        }
}
