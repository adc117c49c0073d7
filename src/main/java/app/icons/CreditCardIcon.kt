/*
 * Lazily builds and caches a credit-card vector from one filled path: a rounded outer rectangle
 * with two square-cornered rectangles cut out of it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _creditCard: ImageVector? = null

public val creditCard: ImageVector
    get() {
        if (_creditCard != null) {
            return _creditCard!!
        }
        // Viewport and default size are both 24, so one path unit is 1 dp at default size. Drawn
        // at 48 dp, the 2.4-unit border becomes 4.8 dp.
        _creditCard = Builder(name = "IgniteLight.IconFuncCreditCard", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineMiter = 4.0f) {
                moveTo(24.0f, 4.80002f)
                verticalLineTo(19.2f)
                // Each pair of cubic curves rounds one corner with radius 2.4, for example from
                // (24, 19.2) around to (21.6, 21.6).
                curveTo(24.0f, 19.86f, 23.765f, 20.425f, 23.295f, 20.895f)
                curveTo(22.825f, 21.365f, 22.26f, 21.6f, 21.6f, 21.6f)
                horizontalLineTo(2.4f)
                curveTo(1.74f, 21.6f, 1.175f, 21.365f, 0.705f, 20.895f)
                curveTo(0.235f, 20.425f, 0.0f, 19.86f, 0.0f, 19.2f)
                verticalLineTo(4.80002f)
                curveTo(0.0f, 4.14002f, 0.235f, 3.57502f, 0.705f, 3.10502f)
                curveTo(1.175f, 2.63502f, 1.74f, 2.40002f, 2.4f, 2.40002f)
                horizontalLineTo(21.6f)
                curveTo(22.26f, 2.40002f, 22.825f, 2.63502f, 23.295f, 3.10502f)
                curveTo(23.765f, 3.57502f, 24.0f, 4.14002f, 24.0f, 4.80002f)
                close()
                // This contour and the next wind opposite to the outer one, so the builder's
                // default non-zero fill rule cuts them out. That leaves a 2.4-unit border and a
                // solid 4.8-unit band between y 7.2 and 12.
                moveTo(2.4f, 7.20002f)
                horizontalLineTo(21.6f)
                verticalLineTo(4.80002f)
                horizontalLineTo(2.4f)
                verticalLineTo(7.20002f)
                close()
                moveTo(2.4f, 12.0f)
                verticalLineTo(19.2f)
                horizontalLineTo(21.6f)
                verticalLineTo(12.0f)
                horizontalLineTo(2.4f)
                close()
            }
        }
        .build()
        return _creditCard!!
    }
