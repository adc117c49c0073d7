/*
 * Builds a 24 by 24 dark-grey vector the first time icon is read and keeps it in _icon for reuse.
 * The single path has two subpaths. The first is a near-circular outline whose bottom is broken
 * open by a shape cut inward. The second is a small loop near the top that ends up as a hole.
 * Which areas fill depends on the NonZero rule and on the opposite turning directions of the two
 * subpaths.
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

object IrdIcon {
    private var _icon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (_icon != null) {
                return _icon!!
            }
            // The default size matches the 24-unit viewport, so at 24.dp one path unit is one dp.
            _icon = ImageVector.Builder(
                name = "TogetherGreaterLight.IconFuncIrd",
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
                    // The start x of 4.69242e-07 is effectively 0. From the left edge the outline
                    // runs clockwise on screen, over the top and round the right side. A few
                    // control points sit just past the viewport, such as y -0.217269 and x
                    // 24.1961.
                    moveTo(4.69242e-07f, 12.032f)
                    curveTo(-0.000649213f, 9.70281f, 0.673346f, 7.42353f, 1.94015f, 5.47091f)
                    curveTo(3.20694f, 3.5183f, 5.01205f, 1.97636f, 7.13629f, 1.03231f)
                    curveTo(9.26052f, 0.0882652f, 11.6125f, -0.217269f, 13.9066f, 0.152807f)
                    curveTo(16.2008f, 0.522883f, 18.3384f, 1.55265f, 20.0599f, 3.11707f)
                    curveTo(21.7814f, 4.68148f, 23.0127f, 6.71325f, 23.6044f, 8.96567f)
                    curveTo(24.1961f, 11.2181f, 24.1227f, 13.5943f, 23.3931f, 15.8056f)
                    curveTo(22.6634f, 18.017f, 21.309f, 19.9685f, 19.4942f, 21.4231f)
                    curveTo(17.6794f, 22.8778f, 15.4823f, 23.773f, 13.1697f, 24f)
                    // Here the outline leaves the circle at (13.1697, 24) and turns inward. It
                    // rejoins the circle only at (7.72437, 23.2924). As a result, the bottom of
                    // the circle between those x values is never traced, and the cut shape opens
                    // onto the edge.
                    verticalLineTo(17.3489f)
                    curveTo(13.1697f, 15.772f, 13.4118f, 15.1049f, 14.158f, 13.6695f)
                    curveTo(15.6504f, 10.8797f, 17.8487f, 11.3042f, 17.7277f, 11.5873f)
                    curveTo(17.4454f, 12.2544f, 17.2437f, 12.6183f, 17.2437f, 13.3663f)
                    curveTo(17.2437f, 14.8218f, 18.3529f, 15.7316f, 19.7244f, 15.7316f)
                    curveTo(20.0915f, 15.7403f, 20.4566f, 15.6749f, 20.798f, 15.5393f)
                    curveTo(21.1394f, 15.4037f, 21.45f, 15.2006f, 21.7116f, 14.9423f)
                    curveTo(21.9731f, 14.6839f, 22.1801f, 14.3754f, 22.3203f, 14.0352f)
                    curveTo(22.4606f, 13.695f, 22.5311f, 13.33f, 22.5277f, 12.962f)
                    curveTo(22.5277f, 10.9403f, 21.2168f, 9.68693f, 19.2605f, 9.68693f)
                    curveTo(16.6588f, 9.68693f, 13.9361f, 11.6681f, 13.2303f, 13.9121f)
                    // The cut's upper boundary steps across at y 13.9121, then rises to about y
                    // 9.77 to 9.93 and runs left to x 5.62689. Everything above that boundary
                    // stays filled.
                    horizontalLineTo(13.1496f)
                    verticalLineTo(9.7678f)
                    curveTo(11.3345f, 9.7678f, 9.51933f, 9.92952f, 7.7042f, 9.92952f)
                    horizontalLineTo(5.62689f)
                    verticalLineTo(11.0414f)
                    horizontalLineTo(6.33277f)
                    curveTo(6.70168f, 11.042f, 7.05533f, 11.1891f, 7.31619f, 11.4506f)
                    curveTo(7.57705f, 11.7121f, 7.72384f, 12.0665f, 7.72437f, 12.4363f)
                    verticalLineTo(23.2924f)
                    curveTo(5.45524f, 22.4137f, 3.50375f, 20.8685f, 2.12546f, 18.8593f)
                    // The last curve ends exactly on the start point, so close() adds no visible
                    // segment.
                    curveTo(0.747177f, 16.85f, 0.00635027f, 14.4704f, 4.69242e-07f, 12.032f)
                    close()
                    // The second subpath is a closed loop centred near (10.2, 4.73) with a radius
                    // of about 3. It is traced counterclockwise on screen, opposite to the
                    // outline, and lies wholly inside the filled area above y 9.7. Under NonZero
                    // the windings cancel there and the loop stays unfilled.
                    moveTo(7.17983f, 4.73396f)
                    curveTo(7.17983f, 5.33372f, 7.35726f, 5.92001f, 7.68967f, 6.41869f)
                    curveTo(8.02209f, 6.91737f, 8.49456f, 7.30604f, 9.04735f, 7.53556f)
                    curveTo(9.60013f, 7.76508f, 10.2084f, 7.82513f, 10.7952f, 7.70812f)
                    curveTo(11.3821f, 7.59112f, 11.9211f, 7.30231f, 12.3442f, 6.87821f)
                    curveTo(12.7673f, 6.45412f, 13.0554f, 5.91379f, 13.1721f, 5.32556f)
                    curveTo(13.2889f, 4.73733f, 13.2289f, 4.1276f, 13.0f, 3.5735f)
                    curveTo(12.771f, 3.0194f, 12.3833f, 2.5458f, 11.8858f, 2.21259f)
                    curveTo(11.3883f, 1.87938f, 10.8034f, 1.70153f, 10.205f, 1.70153f)
                    curveTo(9.40271f, 1.70153f, 8.63323f, 2.02102f, 8.0659f, 2.58971f)
                    curveTo(7.49856f, 3.1584f, 7.17983f, 3.92971f, 7.17983f, 4.73396f)
                    close()
                }
            }.build()
            return _icon!!
        }
}
