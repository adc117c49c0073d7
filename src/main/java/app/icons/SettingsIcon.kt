/*
 * Lazily builds and caches a gear vector from one path of three nested contours. They are a
 * six-toothed outer edge, a matching inner toothed outline that hollows the gear into a band, and
 * a filled centre disc.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until settings is first read. From then on it holds the built vector, and the getter
 * returns it without rebuilding.
 */
private var _settings: ImageVector? = null

public val settings: ImageVector
    get() {
        if (_settings != null) {
            return _settings!!
        }
        // The shape spans x 0 to 24 but only y 0 to 23.88, so it touches the top of the viewport
        // but stops just short of the bottom.
        _settings = Builder(name = "IgniteLight.IconFuncSettings", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineMiter = 4.0f) {
                // The outer contour runs clockwise on screen from the left corner of the bottom
                // tooth. Each tooth ends in a flat tip; for example, the top tip from (8.72, 0) to
                // (15.28, 0) is 6.57 units wide. Pairs of curves round the roots between the
                // teeth.
                moveTo(8.71642f, 23.8806f)
                lineTo(8.23881f, 20.0597f)
                curveTo(7.9801f, 19.9602f, 7.73632f, 19.8408f, 7.50746f, 19.7015f)
                curveTo(7.27861f, 19.5622f, 7.05473f, 19.4129f, 6.83582f, 19.2537f)
                lineTo(3.28358f, 20.7463f)
                lineTo(0.0f, 15.0746f)
                lineTo(3.07463f, 12.7463f)
                // Between the two left teeth, the root runs straight down x 3.04 from y 12.34 to
                // 11.54. The right side mirrors this at x 20.96.
                curveTo(3.05473f, 12.607f, 3.04478f, 12.4726f, 3.04478f, 12.3433f)
                verticalLineTo(11.5373f)
                curveTo(3.04478f, 11.408f, 3.05473f, 11.2736f, 3.07463f, 11.1343f)
                lineTo(0.0f, 8.80597f)
                lineTo(3.28358f, 3.13433f)
                lineTo(6.83582f, 4.62687f)
                curveTo(7.05473f, 4.46766f, 7.28358f, 4.31841f, 7.52239f, 4.1791f)
                curveTo(7.76119f, 4.0398f, 8.0f, 3.9204f, 8.23881f, 3.8209f)
                lineTo(8.71642f, 0.0f)
                horizontalLineTo(15.2836f)
                lineTo(15.7612f, 3.8209f)
                curveTo(16.0199f, 3.9204f, 16.2637f, 4.0398f, 16.4925f, 4.1791f)
                curveTo(16.7214f, 4.31841f, 16.9453f, 4.46766f, 17.1642f, 4.62687f)
                lineTo(20.7164f, 3.13433f)
                lineTo(24.0f, 8.80597f)
                lineTo(20.9254f, 11.1343f)
                curveTo(20.9453f, 11.2736f, 20.9552f, 11.408f, 20.9552f, 11.5373f)
                verticalLineTo(12.3433f)
                curveTo(20.9552f, 12.4726f, 20.9353f, 12.607f, 20.8955f, 12.7463f)
                lineTo(23.9701f, 15.0746f)
                lineTo(20.6866f, 20.7463f)
                lineTo(17.1642f, 19.2537f)
                curveTo(16.9453f, 19.4129f, 16.7164f, 19.5622f, 16.4776f, 19.7015f)
                curveTo(16.2388f, 19.8408f, 16.0f, 19.9602f, 15.7612f, 20.0597f)
                lineTo(15.2836f, 23.8806f)
                horizontalLineTo(8.71642f)
                close()
                // The middle contour traces a smaller toothed outline in the opposite direction,
                // so the default non-zero rule leaves its interior empty. The gear becomes a band
                // 2.39 units wide at the top and bottom teeth (y 0 to 2.39 and 21.49 to 23.88).
                moveTo(10.806f, 21.4925f)
                horizontalLineTo(13.1642f)
                lineTo(13.5821f, 18.3284f)
                curveTo(14.199f, 18.1692f, 14.7711f, 17.9353f, 15.2985f, 17.6269f)
                curveTo(15.8259f, 17.3184f, 16.3085f, 16.9453f, 16.7463f, 16.5075f)
                lineTo(19.7015f, 17.7313f)
                lineTo(20.8657f, 15.7015f)
                lineTo(18.2985f, 13.7612f)
                curveTo(18.398f, 13.4826f, 18.4677f, 13.1891f, 18.5075f, 12.8806f)
                // Four curves here bulge the inner wall out to x 18.57 at y 11.94. The left side
                // bulges to x 5.43 at the same height, which centres the hollow near x 12.
                curveTo(18.5473f, 12.5721f, 18.5672f, 12.2587f, 18.5672f, 11.9403f)
                curveTo(18.5672f, 11.6219f, 18.5473f, 11.3085f, 18.5075f, 11.0f)
                curveTo(18.4677f, 10.6915f, 18.398f, 10.398f, 18.2985f, 10.1194f)
                lineTo(20.8657f, 8.1791f)
                lineTo(19.7015f, 6.14925f)
                lineTo(16.7463f, 7.40299f)
                curveTo(16.3085f, 6.94527f, 15.8259f, 6.56219f, 15.2985f, 6.25373f)
                curveTo(14.7711f, 5.94527f, 14.199f, 5.71144f, 13.5821f, 5.55224f)
                lineTo(13.194f, 2.38806f)
                horizontalLineTo(10.8358f)
                lineTo(10.4179f, 5.55224f)
                curveTo(9.80099f, 5.71144f, 9.22886f, 5.94527f, 8.70149f, 6.25373f)
                curveTo(8.17413f, 6.56219f, 7.69154f, 6.93532f, 7.25373f, 7.37313f)
                lineTo(4.29851f, 6.14925f)
                lineTo(3.13433f, 8.1791f)
                lineTo(5.70149f, 10.0896f)
                curveTo(5.60199f, 10.3881f, 5.53234f, 10.6866f, 5.49254f, 10.9851f)
                curveTo(5.45274f, 11.2836f, 5.43284f, 11.602f, 5.43284f, 11.9403f)
                curveTo(5.43284f, 12.2587f, 5.45274f, 12.5672f, 5.49254f, 12.8657f)
                curveTo(5.53234f, 13.1642f, 5.60199f, 13.4627f, 5.70149f, 13.7612f)
                lineTo(3.13433f, 15.7015f)
                lineTo(4.29851f, 17.7313f)
                lineTo(7.25373f, 16.4776f)
                curveTo(7.69154f, 16.9353f, 8.17413f, 17.3184f, 8.70149f, 17.6269f)
                curveTo(9.22886f, 17.9353f, 9.80099f, 18.1692f, 10.4179f, 18.3284f)
                lineTo(10.806f, 21.4925f)
                close()
                // The innermost contour is a near-circle of radius about 4.18 around (12.06,
                // 11.94), drawn as eight curves. It winds the same way as the middle contour, so
                // the three winding counts sum to −1. The non-zero rule fills that, putting a
                // solid disc inside the hollow.
                moveTo(12.0597f, 16.1194f)
                curveTo(13.2139f, 16.1194f, 14.199f, 15.7114f, 15.0149f, 14.8955f)
                curveTo(15.8308f, 14.0796f, 16.2388f, 13.0945f, 16.2388f, 11.9403f)
                curveTo(16.2388f, 10.7861f, 15.8308f, 9.80099f, 15.0149f, 8.98507f)
                curveTo(14.199f, 8.16915f, 13.2139f, 7.76119f, 12.0597f, 7.76119f)
                curveTo(10.8856f, 7.76119f, 9.89552f, 8.16915f, 9.08955f, 8.98507f)
                curveTo(8.28358f, 9.80099f, 7.8806f, 10.7861f, 7.8806f, 11.9403f)
                curveTo(7.8806f, 13.0945f, 8.28358f, 14.0796f, 9.08955f, 14.8955f)
                curveTo(9.89552f, 15.7114f, 10.8856f, 16.1194f, 12.0597f, 16.1194f)
                close()
            }
        }
        .build()
        return _settings!!
    }
