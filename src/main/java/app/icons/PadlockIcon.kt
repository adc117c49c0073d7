/*
 * Supplies a 24 by 24 dp vector padlock outline with a solid keyhole dot, built on the first read
 * of PadlockIcon and cached in a file-private var. The first read builds one filled path and
 * stores it, and every later read returns that instance. The path draws the whole lock as one
 * solid silhouette. It then subtracts the body's interior and the shackle's opening by winding
 * them the other way. The keyhole dot winds the same way as those holes, so under the default
 * non-zero fill it ends up filled again.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Private to this file and null until the first read.
 */
private var iconCache: ImageVector? = null

public val PadlockIcon: ImageVector
    get() {
        // A local copy is needed for the smart cast past the null check.
        val cached = iconCache
        if (cached != null) {
            return cached
        }

        val built = ImageVector.Builder(
            name = "IgniteLight.IconFuncPadlock",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // Silhouette: a body from x 2.857 to 21.143 and y 8 to 24 with rounded corners,
                // plus a shackle arc of outer radius about 5.71 round (12, 5.714). It is traced
                // from the bottom-left, up the left side and over the top.
                moveTo(5.14314f, 24.0f)
                curveTo(4.51456f, 24.0f, 3.97647f, 23.7762f, 3.52885f, 23.3286f)
                curveTo(3.08123f, 22.881f, 2.85742f, 22.3429f, 2.85742f, 21.7143f)
                verticalLineTo(10.2857f)
                curveTo(2.85742f, 9.65714f, 3.08123f, 9.11905f, 3.52885f, 8.67143f)
                curveTo(3.97647f, 8.22381f, 4.51456f, 8.0f, 5.14314f, 8.0f)
                horizontalLineTo(6.28599f)
                verticalLineTo(5.71429f)
                curveTo(6.28599f, 4.13333f, 6.84314f, 2.78571f, 7.95742f, 1.67143f)
                curveTo(9.07171f, 0.557143f, 10.4193f, 0.0f, 12.0003f, 0.0f)
                curveTo(13.5812f, 0.0f, 14.9289f, 0.557143f, 16.0431f, 1.67143f)
                curveTo(17.1574f, 2.78571f, 17.7146f, 4.13333f, 17.7146f, 5.71429f)
                verticalLineTo(8.0f)
                horizontalLineTo(18.8574f)
                curveTo(19.486f, 8.0f, 20.0241f, 8.22381f, 20.4717f, 8.67143f)
                curveTo(20.9193f, 9.11905f, 21.1431f, 9.65714f, 21.1431f, 10.2857f)
                verticalLineTo(21.7143f)
                curveTo(21.1431f, 22.3429f, 20.9193f, 22.881f, 20.4717f, 23.3286f)
                curveTo(20.0241f, 23.7762f, 19.486f, 24.0f, 18.8574f, 24.0f)
                horizontalLineTo(5.14314f)
                close()
                // Body interior, inset 2.2857 on every side (5.143 to 18.857 across, 10.2857 to
                // 21.7143 down). It is traced the other way round, so it is cut out.
                moveTo(5.14314f, 21.7143f)
                horizontalLineTo(18.8574f)
                verticalLineTo(10.2857f)
                horizontalLineTo(5.14314f)
                verticalLineTo(21.7143f)
                close()
                // Keyhole dot of radius 2.2857 centred on (12, 16). Its winding adds -1 to the
                // interior's 0, which is non-zero, so the dot is drawn.
                moveTo(12.0003f, 18.2857f)
                curveTo(12.6289f, 18.2857f, 13.1669f, 18.0619f, 13.6146f, 17.6143f)
                curveTo(14.0622f, 17.1667f, 14.286f, 16.6286f, 14.286f, 16.0f)
                curveTo(14.286f, 15.3714f, 14.0622f, 14.8333f, 13.6146f, 14.3857f)
                curveTo(13.1669f, 13.9381f, 12.6289f, 13.7143f, 12.0003f, 13.7143f)
                curveTo(11.3717f, 13.7143f, 10.8336f, 13.9381f, 10.386f, 14.3857f)
                curveTo(9.93837f, 14.8333f, 9.71457f, 15.3714f, 9.71457f, 16.0f)
                curveTo(9.71457f, 16.6286f, 9.93837f, 17.1667f, 10.386f, 17.6143f)
                curveTo(10.8336f, 18.0619f, 11.3717f, 18.2857f, 12.0003f, 18.2857f)
                close()
                // Shackle opening: an arc of radius about 3.43 over a gap from x 8.572 to 15.429,
                // ending at y 8, which leaves the shackle as a band 2.2857 thick. It is wound like
                // the interior, so it is cut out.
                moveTo(8.57171f, 8.0f)
                horizontalLineTo(15.4289f)
                verticalLineTo(5.71429f)
                curveTo(15.4289f, 4.7619f, 15.0955f, 3.95238f, 14.4289f, 3.28571f)
                curveTo(13.7622f, 2.61905f, 12.9527f, 2.28571f, 12.0003f, 2.28571f)
                curveTo(11.0479f, 2.28571f, 10.2384f, 2.61905f, 9.57171f, 3.28571f)
                curveTo(8.90504f, 3.95238f, 8.57171f, 4.7619f, 8.57171f, 5.71429f)
                verticalLineTo(8.0f)
                close()
            }
        }.build()

        iconCache = built
        return built
    }
