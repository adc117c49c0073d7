/*
 * Builds and caches a telephone-handset icon from three closed subpaths in one path: a slanted
 * block near the top left, a matching block near the bottom right, and the curved body between
 * them. The blocks and the body never meet, so the thin gaps between them stay unfilled and show
 * as dividing lines. All three pieces take the same opaque dark-grey fill.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconTelephone: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncTelephone",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // Upper block: a slanted bar whose lower-left side runs from about (3.67, 1.50) to
                // (8.42, 7.72). Its other side runs back up from (10.14, 6.40) to (6.57, 0.33),
                // with rounded ends at the top and at the right.
                moveTo(x = 5.90004f, y = 0.0f)
                curveTo(x1 = 5.72004f, y1 = 0.0f, x2 = 5.53704f, y2 = 0.0585f, x3 = 5.38404f, y3 = 0.177f)
                lineTo(x = 3.66879f, y = 1.497f)
                lineTo(x = 8.42304f, y = 7.719f)
                lineTo(x = 10.1368f, y = 6.40125f)
                verticalLineTo(y = 6.39975f)
                curveTo(
                    x1 = 10.5275f,
                    y1 = 6.099f,
                    x2 = 10.5643f,
                    y2 = 5.56275f,
                    x3 = 10.2898f,
                    y3 = 5.2035f
                )
                lineTo(x = 10.2913f, y = 5.199f)
                lineTo(x = 6.56829f, y = 0.33f)
                curveTo(
                    x1 = 6.40029f,
                    y1 = 0.1125f,
                    x2 = 6.15279f,
                    y2 = 0.0f,
                    x3 = 5.90004f,
                    y3 = 0.0f
                )
                close()
                // Lower block: the same kind of slanted bar, from (15.56, 17.06) to (20.21,
                // 23.14), with rounded ends near (17.79, 15.56) and (22.07, 20.63).
                moveTo(x = 17.786f, y = 15.5588f)
                curveTo(
                    x1 = 17.6053f,
                    y1 = 15.5588f,
                    x2 = 17.423f,
                    y2 = 15.6165f,
                    x3 = 17.2693f,
                    y3 = 15.7343f
                )
                lineTo(x = 15.5578f, y = 17.0557f)
                lineTo(x = 20.2055f, y = 23.1405f)
                lineTo(x = 21.917f, y = 21.8242f)
                lineTo(x = 21.9185f, y = 21.8213f)
                curveTo(
                    x1 = 22.3093f,
                    y1 = 21.5183f,
                    x2 = 22.3468f,
                    y2 = 20.9842f,
                    x3 = 22.0715f,
                    y3 = 20.625f
                )
                verticalLineTo(y = 20.6213f)
                lineTo(x = 18.4505f, y = 15.8888f)
                curveTo(
                    x1 = 18.2863f,
                    y1 = 15.6713f,
                    x2 = 18.0373f,
                    y2 = 15.5588f,
                    x3 = 17.786f,
                    y3 = 15.5588f
                )
                close()
                // Body: it starts just below the upper block at (7.956, 8.080), about 0.59 units
                // from that block's corner at (8.423, 7.719). It then runs down the inside curve
                // to (15.099, 17.416), beside the lower block.
                moveTo(x = 7.95579f, y = 8.07975f)
                curveTo(
                    x1 = 7.07304f,
                    y1 = 8.75775f,
                    x2 = 7.68204f,
                    y2 = 9.97575f,
                    x3 = 8.39829f,
                    y3 = 11.1517f
                )
                curveTo(
                    x1 = 9.41529f,
                    y1 = 12.828f,
                    x2 = 10.6445f,
                    y2 = 14.3565f,
                    x3 = 11.7335f,
                    y3 = 15.5183f
                )
                curveTo(
                    x1 = 12.995f,
                    y1 = 16.8623f,
                    x2 = 13.8028f,
                    y2 = 17.6408f,
                    x3 = 14.4905f,
                    y3 = 17.6408f
                )
                curveTo(
                    x1 = 14.7013f,
                    y1 = 17.6408f,
                    x2 = 14.9015f,
                    y2 = 17.568f,
                    x3 = 15.0988f,
                    y3 = 17.4158f
                )
                // Next it follows the lower block's edge to (19.735, 23.486), then goes back round
                // the outer curve to (3.197, 1.859) near the upper block.
                lineTo(x = 19.7353f, y = 23.4862f)
                curveTo(
                    x1 = 19.43f,
                    y1 = 23.7315f,
                    x2 = 18.7258f,
                    y2 = 24.0f,
                    x3 = 17.6998f,
                    y3 = 24.0f
                )
                curveTo(
                    x1 = 15.3328f,
                    y1 = 24.0f,
                    x2 = 11.2543f,
                    y2 = 22.5667f,
                    x3 = 6.43554f,
                    y3 = 16.0928f
                )
                // The first control point here sits at x = −0.125, outside the viewport. Only the
                // curve is drawn, not its control points, and the curve stays inside: at t = 0.5
                // its x is about 2.0.
                curveTo(
                    x1 = -0.124712f,
                    y1 = 7.287f,
                    x2 = 2.27154f,
                    y2 = 2.7555f,
                    x3 = 3.19704f,
                    y3 = 1.85925f
                )
                lineTo(x = 7.95579f, y = 8.07975f)
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
