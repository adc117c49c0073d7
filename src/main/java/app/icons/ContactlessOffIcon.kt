/*
 * Builds and caches a 23×23 dp icon from one dark grey path: a ring centred at (12.21, 11.05),
 * three nested arc bands inside it, and a diagonal bar from top-left to bottom-right. Every cut
 * along the bar is a line of slope 1. Pieces above the bar end on the line x − y ≈ 4.13, and
 * pieces below it end on the bar's upper edge, x − y ≈ 1.19. This leaves a transparent strip as
 * wide as the bar. The getter builds only while the file-private cache is null.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * File-private, so it does not collide with the caches of the same name in the other icon files.
 */
private var cachedIcon: ImageVector? = null

val ContactlessOffIcon: ImageVector
    get() {
        cachedIcon?.let { return it }

        // Unlike the 24-unit icons, the viewport and default size are both 23, which still gives
        // one unit per dp.
        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncContactlessOff",
            defaultWidth = 23.0F.dp,
            defaultHeight = 23.0F.dp,
            viewportWidth = 23.0F,
            viewportHeight = 23.0F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0F,
                pathFillType = DefaultFillType
            ) {
                // Lower fragment of the outermost arc band. Its straight edge from (14.04, 12.86)
                // to (15.80, 14.62) rises at slope 1 with x − y ≈ 1.18, which puts it on the bar's
                // upper edge.
                moveTo(15.1514F, 16.5844F)
                lineTo(13.2392F, 15.7566F)
                curveTo(13.4287F, 15.3082F, 13.588F, 14.8382F, 13.7172F, 14.3466F)
                curveTo(13.8464F, 13.8551F, 13.9541F, 13.3592F, 14.0402F, 12.8591F)
                lineTo(15.7974F, 14.6183F)
                curveTo(15.7112F, 14.9632F, 15.6165F, 15.2995F, 15.5131F, 15.6272F)
                curveTo(15.4098F, 15.9549F, 15.2892F, 16.274F, 15.1514F, 16.5844F)
                close()
                // Lower fragment of the middle band, trimmed the same way: (10.37, 9.19) and
                // (12.62, 11.44) both give x − y ≈ 1.18.
                moveTo(11.7922F, 15.1874F)
                lineTo(9.87998F, 14.4113F)
                curveTo(10.1212F, 13.8939F, 10.2934F, 13.3549F, 10.3968F, 12.7944F)
                curveTo(10.5001F, 12.2339F, 10.5518F, 11.6518F, 10.5518F, 11.0482F)
                curveTo(10.5518F, 10.7205F, 10.5389F, 10.4014F, 10.5131F, 10.0909F)
                curveTo(10.4872F, 9.7805F, 10.4399F, 9.47867F, 10.3709F, 9.18548F)
                lineTo(12.619F, 11.4362F)
                curveTo(12.5846F, 12.0916F, 12.5028F, 12.7297F, 12.3736F, 13.3506F)
                curveTo(12.2444F, 13.9715F, 12.0506F, 14.5838F, 11.7922F, 15.1874F)
                close()
                // Innermost band. Its points run from x − y ≈ −5.3 to 0.18, all below the cut
                // line, so it is drawn whole with no straight edge.
                moveTo(8.48461F, 13.7904F)
                lineTo(6.57244F, 13.0143F)
                curveTo(6.6758F, 12.7039F, 6.76193F, 12.3848F, 6.83084F, 12.0571F)
                curveTo(6.89975F, 11.7294F, 6.9342F, 11.3931F, 6.9342F, 11.0482F)
                curveTo(6.9342F, 10.7032F, 6.89975F, 10.3669F, 6.83084F, 10.0392F)
                curveTo(6.76193F, 9.71151F, 6.6758F, 9.39244F, 6.57244F, 9.08199F)
                lineTo(8.48461F, 8.30588F)
                curveTo(8.63965F, 8.71981F, 8.76455F, 9.15529F, 8.85929F, 9.61234F)
                curveTo(8.95404F, 10.0694F, 9.00142F, 10.548F, 9.00142F, 11.0482F)
                curveTo(9.00142F, 11.5483F, 8.95404F, 12.0269F, 8.85929F, 12.484F)
                curveTo(8.76455F, 12.941F, 8.63965F, 13.3765F, 8.48461F, 13.7904F)
                close()
                // Upper fragment of the outermost band, cut on x − y ≈ 4.13 at (16.21, 12.08) and
                // (14.12, 9.99). That cut lies about 2.08 units, measured at right angles, from
                // the lower fragment's edge.
                moveTo(16.2108F, 12.083F)
                lineTo(14.1178F, 9.98746F)
                curveTo(14.0661F, 9.33208F, 13.967F, 8.70256F, 13.8206F, 8.09891F)
                curveTo(13.6742F, 7.49527F, 13.4804F, 6.90887F, 13.2392F, 6.33972F)
                lineTo(15.1514F, 5.51186F)
                curveTo(15.5131F, 6.37421F, 15.7845F, 7.26675F, 15.9653F, 8.18946F)
                curveTo(16.1462F, 9.11218F, 16.2367F, 10.0651F, 16.2367F, 11.0482F)
                verticalLineTo(11.5656F)
                curveTo(16.2367F, 11.738F, 16.2281F, 11.9105F, 16.2108F, 12.083F)
                close()
                // Small upper fragment of the middle band, also ending on x − y ≈ 4.13.
                moveTo(12.2056F, 8.07304F)
                lineTo(11.3012F, 7.16758F)
                lineTo(11.8438F, 6.93474F)
                curveTo(11.93F, 7.12446F, 11.9989F, 7.31418F, 12.0506F, 7.50389F)
                lineTo(12.2056F, 8.07304F)
                close()
                // Bar merged with the lower-left half of the ring. It curves round the outer
                // circle (radius about 10.34) to (3.57, 5.33), steps to the bar's top-left end,
                // then runs straight back along the upper edge from (1.97, 0.78) to (22.44,
                // 21.27).
                moveTo(20.9654F, 22.7416F)
                lineTo(17.9163F, 19.6889F)
                curveTo(17.0894F, 20.2408F, 16.1979F, 20.6634F, 15.2418F, 20.9566F)
                curveTo(14.2857F, 21.2498F, 13.2737F, 21.3964F, 12.2056F, 21.3964F)
                curveTo(10.7758F, 21.3964F, 9.43209F, 21.1247F, 8.17453F, 20.5814F)
                curveTo(6.91698F, 20.0382F, 5.82308F, 19.3008F, 4.89283F, 18.3695F)
                curveTo(3.96258F, 17.4382F, 3.22614F, 16.343F, 2.68349F, 15.0839F)
                curveTo(2.14085F, 13.8249F, 1.86953F, 12.4797F, 1.86953F, 11.0482F)
                curveTo(1.86953F, 9.97884F, 2.01596F, 8.96558F, 2.30881F, 8.00837F)
                curveTo(2.60167F, 7.05116F, 3.02372F, 6.15863F, 3.57498F, 5.33077F)
                lineTo(0.5F, 2.25218F)
                lineTo(1.97289F, 0.777563F)
                lineTo(22.4383F, 21.267F)
                lineTo(20.9654F, 22.7416F)
                close()
                // Inner circle of radius about 8.27, closed by the bar's lower edge (x − y ≈
                // −1.76). It winds opposite to the previous subpath, so the nonzero fill cuts it
                // out and leaves a ring segment plus the bar.
                moveTo(12.2056F, 19.3267F)
                curveTo(12.9808F, 19.3267F, 13.7172F, 19.2232F, 14.4149F, 19.0163F)
                curveTo(15.1126F, 18.8093F, 15.7715F, 18.5247F, 16.3917F, 18.1625F)
                lineTo(5.09955F, 6.85713F)
                curveTo(4.73779F, 7.47802F, 4.45355F, 8.13772F, 4.24682F, 8.83622F)
                curveTo(4.0401F, 9.53473F, 3.93674F, 10.272F, 3.93674F, 11.0482F)
                curveTo(3.93674F, 13.342F, 4.74209F, 15.2952F, 6.3528F, 16.9078F)
                curveTo(7.9635F, 18.5204F, 9.91444F, 19.3267F, 12.2056F, 19.3267F)
                close()
                // Upper-right half of the ring, with outer radius about 10.34 and inner radius
                // about 8.27. Both ends, (19.34, 15.21)/(20.86, 16.74) and (8.05, 3.91)/(6.52,
                // 2.38), lie on x − y ≈ 4.13, in line with the gap above the bar.
                moveTo(20.8621F, 16.7397F)
                lineTo(19.3375F, 15.2133F)
                curveTo(19.6992F, 14.6097F, 19.9792F, 13.9586F, 20.1773F, 13.2601F)
                curveTo(20.3754F, 12.5616F, 20.4745F, 11.8243F, 20.4745F, 11.0482F)
                curveTo(20.4745F, 8.7543F, 19.6691F, 6.80108F, 18.0584F, 5.18848F)
                curveTo(16.4477F, 3.57589F, 14.4968F, 2.76959F, 12.2056F, 2.76959F)
                curveTo(11.4304F, 2.76959F, 10.6939F, 2.86876F, 9.99626F, 3.0671F)
                curveTo(9.29858F, 3.26544F, 8.64827F, 3.54571F, 8.04533F, 3.90789F)
                lineTo(6.52076F, 2.38153F)
                curveTo(7.34765F, 1.84688F, 8.23913F, 1.43295F, 9.19522F, 1.13975F)
                curveTo(10.1513F, 0.846551F, 11.1548F, 0.699951F, 12.2056F, 0.699951F)
                curveTo(13.6354F, 0.699951F, 14.9791F, 0.971591F, 16.2367F, 1.51487F)
                curveTo(17.4942F, 2.05815F, 18.5881F, 2.79546F, 19.5184F, 3.7268F)
                curveTo(20.4486F, 4.65814F, 21.1851F, 5.75332F, 21.7277F, 7.01235F)
                curveTo(22.2703F, 8.27138F, 22.5417F, 9.61665F, 22.5417F, 11.0482F)
                curveTo(22.5417F, 12.1002F, 22.3952F, 13.1049F, 22.1024F, 14.0621F)
                curveTo(21.8095F, 15.0193F, 21.3961F, 15.9118F, 20.8621F, 16.7397F)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
