/*
 * Builds a 24 by 24 filled vector icon from two separate path blocks and caches it in the private
 * _damagedCreditCard field on the first read of DamagedCreditCardIcon. The first block draws a
 * card outline with a hollow stripe and leaves its lower-right area open. The second draws a
 * ring-like curve joined to an L-shaped bracket inside that open area. Each path block is filled
 * on its own, so the winding of one never affects the other.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DamagedCreditCardIcon: ImageVector
    get() {
        if (_damagedCreditCard != null) {
            return _damagedCreditCard!!
        }
        // The default size of 24.0.dp matches the 24-unit viewport, so at default size the
        // coordinates below read directly as dp.
        _damagedCreditCard = Builder(name = "TogetherGreaterLight.IconFuncDamagedCreditCard", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Traced clockwise on screen: up the left side, across the top, then down the
                // right edge only to y 10.7273. It then turns back left and down, so below that
                // line the body is filled only along the left edge (x 0 to 2.18182) and the bottom
                // edge (y 17.2727 to 19.4545, x 0 to 13.0909).
                moveTo(2.18182f, 19.4545f)
                curveTo(1.58182f, 19.4545f, 1.06818f, 19.2409f, 0.640909f, 18.8136f)
                curveTo(0.213636f, 18.3864f, 0.0f, 17.8727f, 0.0f, 17.2727f)
                verticalLineTo(4.18182f)
                curveTo(0.0f, 3.58182f, 0.213636f, 3.06818f, 0.640909f, 2.64091f)
                curveTo(1.06818f, 2.21364f, 1.58182f, 2.0f, 2.18182f, 2.0f)
                horizontalLineTo(19.6364f)
                curveTo(20.2364f, 2.0f, 20.75f, 2.21364f, 21.1773f, 2.64091f)
                curveTo(21.6045f, 3.06818f, 21.8182f, 3.58182f, 21.8182f, 4.18182f)
                verticalLineTo(10.7273f)
                horizontalLineTo(2.18182f)
                verticalLineTo(17.2727f)
                horizontalLineTo(13.0909f)
                verticalLineTo(19.4545f)
                horizontalLineTo(2.18182f)
                close()
                // This subpath runs the opposite way round from the outline above. Under NonZero
                // the winding counts cancel (+1 and -1 give 0), so the band from y 4.18182 to
                // 6.36364 stays unfilled instead of being painted again.
                moveTo(2.18182f, 6.36364f)
                horizontalLineTo(19.6364f)
                verticalLineTo(4.18182f)
                horizontalLineTo(2.18182f)
                verticalLineTo(6.36364f)
                close()
            }
            // Kept as a separate path so it fills independently. Its shape spans x 15 to 23.9986
            // and y 13 to 21.73, which lies past x 13.0909 and y 10.7273, the region the first
            // block leaves empty, so the two never overlap.
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Curves around a centre near (19.63, 17.365) with a radius of about 4.37 (y 13 to
                // 21.73). It then closes through an L-shaped bracket whose two arms, each 1.7766
                // thick, meet at (15, 17.1576).
                moveTo(19.6336f, 21.73f)
                curveTo(18.6049f, 21.73f, 17.7036f, 21.4186f, 16.9297f, 20.7959f)
                curveTo(16.1558f, 20.1732f, 15.6569f, 19.4062f, 15.4329f, 18.4949f)
                horizontalLineTo(17.3909f)
                curveTo(17.5544f, 18.914f, 17.8349f, 19.2619f, 18.2325f, 19.5385f)
                curveTo(18.6301f, 19.8151f, 19.0971f, 19.9534f, 19.6336f, 19.9534f)
                curveTo(20.3467f, 19.9534f, 20.9564f, 19.7003f, 21.4626f, 19.1941f)
                curveTo(21.9689f, 18.6878f, 22.222f, 18.0781f, 22.222f, 17.365f)
                curveTo(22.222f, 16.6441f, 21.9708f, 16.0325f, 21.4685f, 15.5301f)
                curveTo(20.9661f, 15.0277f, 20.3545f, 14.7766f, 19.6336f, 14.7766f)
                curveTo(19.3042f, 14.7766f, 19.0005f, 14.8294f, 18.7224f, 14.9351f)
                curveTo(18.4443f, 15.0408f, 18.2055f, 15.1894f, 18.0061f, 15.381f)
                horizontalLineTo(19.0175f)
                verticalLineTo(17.1576f)
                horizontalLineTo(15.0f)
                verticalLineTo(13.1401f)
                horizontalLineTo(16.7766f)
                verticalLineTo(14.0724f)
                curveTo(17.1406f, 13.7455f, 17.5686f, 13.485f, 18.0605f, 13.291f)
                curveTo(18.5523f, 13.097f, 19.0767f, 13.0f, 19.6336f, 13.0f)
                curveTo(20.8467f, 13.0f, 21.8774f, 13.4242f, 22.7259f, 14.2727f)
                curveTo(23.5743f, 15.1211f, 23.9986f, 16.1519f, 23.9986f, 17.365f)
                curveTo(23.9986f, 18.5703f, 23.5743f, 19.5991f, 22.7259f, 20.4515f)
                curveTo(21.8774f, 21.3038f, 20.8467f, 21.73f, 19.6336f, 21.73f)
                close()
            }
        }.build()
        return _damagedCreditCard!!
    }
/**
 * Null until DamagedCreditCardIcon is first read; it then keeps the built vector for all later
 * reads.
 */
private var _damagedCreditCard: ImageVector? = null
