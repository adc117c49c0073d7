/*
 * Builds, on the first read of Icon, a 24-unit vector of a round face: a thick ring whose inner
 * edge dips across the upper part, two eyes, and two shapes cut out of the upper ring. Later reads
 * return the same stored ImageVector. Every subpath is in one NonZero path, so whether a region is
 * painted comes from summing the windings of all subpaths covering it, not from the order they are
 * listed in.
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

public object FaceIcon {
    /**
     * Holds the built vector after the first access; nothing shown clears it.
     */
    private var cachedIcon: ImageVector? = null

    public val Icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncFace",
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
                    // Left eye: a circle of radius 1.5 centred at (8.4, 13.2), drawn as eight
                    // short cubic arcs traced clockwise on screen.
                    moveTo(8.4f, 14.7f)
                    curveTo(7.98f, 14.7f, 7.625f, 14.555f, 7.335f, 14.265f)
                    curveTo(7.045f, 13.975f, 6.9f, 13.62f, 6.9f, 13.2f)
                    curveTo(6.9f, 12.78f, 7.045f, 12.425f, 7.335f, 12.135f)
                    curveTo(7.625f, 11.845f, 7.98f, 11.7f, 8.4f, 11.7f)
                    curveTo(8.82f, 11.7f, 9.175f, 11.845f, 9.465f, 12.135f)
                    curveTo(9.755f, 12.425f, 9.9f, 12.78f, 9.9f, 13.2f)
                    curveTo(9.9f, 13.62f, 9.755f, 13.975f, 9.465f, 14.265f)
                    curveTo(9.175f, 14.555f, 8.82f, 14.7f, 8.4f, 14.7f)
                    close()
                    // Right eye, the left one moved 7.2 units right to centre (15.6, 13.2).
                    moveTo(15.6f, 14.7f)
                    curveTo(15.18f, 14.7f, 14.825f, 14.555f, 14.535f, 14.265f)
                    curveTo(14.245f, 13.975f, 14.1f, 13.62f, 14.1f, 13.2f)
                    curveTo(14.1f, 12.78f, 14.245f, 12.425f, 14.535f, 12.135f)
                    curveTo(14.825f, 11.845f, 15.18f, 11.7f, 15.6f, 11.7f)
                    curveTo(16.02f, 11.7f, 16.375f, 11.845f, 16.665f, 12.135f)
                    curveTo(16.955f, 12.425f, 17.1f, 12.78f, 17.1f, 13.2f)
                    curveTo(17.1f, 13.620000000000001f, 16.955f, 13.975f, 16.665f, 14.265f)
                    curveTo(16.375f, 14.555f, 16.02f, 14.7f, 15.6f, 14.7f)
                    close()
                    // Inner face boundary, traced counter-clockwise: a circle of radius 9.6 around
                    // (12, 12) along the bottom and sides, but its top follows a curve from
                    // (21.18, 9.3) through (9.3, 5.16) down to (2.4, 11.82). It is listed before
                    // the outer circle yet still cuts a hole, because NonZero sums windings: 1
                    // from the outer circle minus 1 here gives 0. The eyes add 1 back and fill.
                    moveTo(12f, 21.6f)
                    curveTo(14.68f, 21.6f, 16.950000000000003f, 20.67f, 18.810000000000002f, 18.810000000000002f)
                    curveTo(20.67f, 16.95f, 21.6f, 14.68f, 21.6f, 12f)
                    curveTo(21.6f, 11.52f, 21.57f, 11.055f, 21.51f, 10.605f)
                    curveTo(21.450000000000003f, 10.155f, 21.340000000000003f, 9.72f, 21.18f, 9.3f)
                    curveTo(20.76f, 9.4f, 20.340000000000003f, 9.475f, 19.92f, 9.525f)
                    curveTo(19.5f, 9.575f, 19.060000000000002f, 9.6f, 18.6f, 9.6f)
                    curveTo(16.78f, 9.6f, 15.060000000000002f, 9.209999999999999f, 13.440000000000001f, 8.43f)
                    curveTo(11.82f, 7.65f, 10.440000000000001f, 6.56f, 9.3f, 5.16f)
                    curveTo(8.66f, 6.72f, 7.744999999999999f, 8.075f, 6.555f, 9.225000000000001f)
                    curveTo(5.365f, 10.375f, 3.9800000000000004f, 11.24f, 2.4f, 11.82f)
                    verticalLineTo(12f)
                    curveTo(2.4f, 14.68f, 3.3299999999999996f, 16.95f, 5.1899999999999995f, 18.81f)
                    curveTo(7.05f, 20.67f, 9.32f, 21.6f, 12f, 21.6f)
                    close()
                    // Outer circle of radius 12 centred at (12, 12), traced clockwise; the ring is
                    // 2.4 thick at the bottom (24 minus 21.6) and wider above, where the inner
                    // edge dips.
                    moveTo(12f, 24f)
                    curveTo(10.34f, 24f, 8.78f, 23.685f, 7.32f, 23.055f)
                    curveTo(5.86f, 22.424999999999997f, 4.59f, 21.57f, 3.51f, 20.49f)
                    curveTo(2.4300000000000006f, 19.409999999999997f, 1.5750000000000006f, 18.14f, 0.9450000000000006f, 16.68f)
                    curveTo(0.3150000000000006f, 15.22f, 0f, 13.660000000000002f, 0f, 12f)
                    curveTo(0f, 10.34f, 0.3150000000000006f, 8.78f, 0.9450000000000006f, 7.32f)
                    curveTo(1.5750000000000006f, 5.86f, 2.4300000000000006f, 4.59f, 3.51f, 3.51f)
                    curveTo(4.59f, 2.4299999999999997f, 5.8600000000000005f, 1.5749999999999997f, 7.32f, 0.945f)
                    curveTo(8.780000000000001f, 0.315f, 10.34f, 0f, 12f, 0f)
                    curveTo(13.66f, 0f, 15.22f, 0.315f, 16.68f, 0.945f)
                    curveTo(18.14f, 1.5750000000000002f, 19.410000000000004f, 2.4299999999999997f, 20.490000000000002f, 3.51f)
                    curveTo(21.57f, 4.59f, 22.425f, 5.859999999999999f, 23.055f, 7.319999999999999f)
                    curveTo(23.684999999999995f, 8.78f, 23.999999999999996f, 10.339999999999998f, 24f, 12f)
                    curveTo(23.999999999999996f, 13.66f, 23.684999999999995f, 15.22f, 23.055f, 16.68f)
                    curveTo(22.424999999999997f, 18.139999999999997f, 21.57f, 19.409999999999997f, 20.490000000000002f, 20.49f)
                    curveTo(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
                    curveTo(15.22f, 23.685f, 13.66f, 24f, 12f, 24f)
                    close()
                    // Crescent-like shape between x 10.38 and 20.22 in the upper ring, traced
                    // counter-clockwise; where it lies inside the outer circle and outside the
                    // inner hole, its winding cancels the ring's and leaves it unfilled.
                    moveTo(10.38f, 2.55f)
                    curveTo(11.22f, 3.95f, 12.36f, 5.075f, 13.8f, 5.925f)
                    curveTo(15.24f, 6.775f, 16.84f, 7.2f, 18.6f, 7.2f)
                    curveTo(18.88f, 7.2f, 19.15f, 7.185f, 19.41f, 7.155f)
                    curveTo(19.67f, 7.125f, 19.94f, 7.09f, 20.22f, 7.05f)
                    curveTo(19.38f, 5.65f, 18.24f, 4.525f, 16.8f, 3.675f)
                    curveTo(15.36f, 2.825f, 13.76f, 2.4f, 12f, 2.4f)
                    curveTo(11.72f, 2.4f, 11.45f, 2.415f, 11.19f, 2.445f)
                    curveTo(10.93f, 2.475f, 10.66f, 2.51f, 10.38f, 2.55f)
                    close()
                    // Narrow lens from (2.91, 8.97) to (7.29, 3.63), also counter-clockwise, so it
                    // is cut out of the ring in the same way. Reversing either of these two shapes
                    // would give winding 2 there, which is filled, and the cut-out would vanish.
                    moveTo(2.91f, 8.97f)
                    curveTo(3.93f, 8.39f, 4.82f, 7.64f, 5.58f, 6.72f)
                    curveTo(6.34f, 5.8f, 6.91f, 4.77f, 7.29f, 3.63f)
                    curveTo(6.27f, 4.21f, 5.38f, 4.96f, 4.62f, 5.88f)
                    curveTo(3.86f, 6.8f, 3.29f, 7.83f, 2.91f, 8.97f)
                    close()
                }
            }.build()
            return cachedIcon!!
        }
}
