/*
 * Builds a 24 by 24 filled rounded rectangle with a horizontal band cut through it, and caches it.
 * The first read of the getter creates the ImageVector and stores it, and later reads return that
 * stored object.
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

object CreditCardIcon2 {
    /**
     * Stays null until the first read. Being a var, it cannot be smart-cast, hence the !! on both
     * returns.
     */
    private var cachedIcon: ImageVector? = null

    val getCreditCardIcon: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!
            cachedIcon = ImageVector.Builder(
                    name = "IgniteLight.IconFuncFillCreditCard",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                ).apply {
                    // Fill only, no stroke. Nonzero winding is what turns the second subpath into
                    // a hole.
                    path(
                        fill = SolidColor(Color(0xFF222222)),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = DefaultStrokeLineCap,
                        strokeLineJoin = DefaultStrokeLineJoin,
                        strokeLineMiter = 4f,
                        pathFillType = DefaultFillType
                    ) {
                        // The outer outline spans x 0 to 24 and y 2.4 to 21.6. Each corner has a
                        // radius of 2.4 and is drawn as two cubic segments, for example from (2.4,
                        // 21.6) down-left to (0, 19.2).
                        moveTo(2.4f, 21.6f)
                        curveTo(1.74f, 21.6f, 1.175f, 21.365f, 0.705f, 20.895f)
                        curveTo(0.235f, 20.425f, 0.0f, 19.86f, 0.0f, 19.2f)
                        verticalLineTo(4.79999f)
                        curveTo(0.0f, 4.13999f, 0.235f, 3.57499f, 0.705f, 3.10499f)
                        curveTo(1.175f, 2.63499f, 1.74f, 2.39999f, 2.4f, 2.39999f)
                        horizontalLineTo(21.6f)
                        curveTo(22.26f, 2.39999f, 22.825f, 2.63499f, 23.295f, 3.10499f)
                        curveTo(23.765f, 3.57499f, 24.0f, 4.13999f, 24.0f, 4.79999f)
                        verticalLineTo(19.2f)
                        curveTo(24.0f, 19.86f, 23.765f, 20.425f, 23.295f, 20.895f)
                        curveTo(22.825f, 21.365f, 22.26f, 21.6f, 21.6f, 21.6f)
                        horizontalLineTo(2.4f)
                        close()
                        // This rectangle, x 2.4 to 21.6 and y 7.2 to 12, is traced in the opposite
                        // direction to the outline. The winding counts cancel inside it, leaving a
                        // 4.8-unit band unfilled.
                        moveTo(2.4f, 12.0f)
                        horizontalLineTo(21.6f)
                        verticalLineTo(7.19999f)
                        horizontalLineTo(2.4f)
                        verticalLineTo(12.0f)
                        close()
                    }
                }
                .build()
            return cachedIcon!!
        }
}
