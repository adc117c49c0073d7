/*
 * Builds a filled up-arrow image the first time IconArrowUp is read, keeps it in this file's
 * private cachedIcon, and returns that same ImageVector on every later read. The image is one
 * closed outline on a 24 by 24 viewport.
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

public val IconArrowUp: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncArrowUp",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                path(
                    fill = SolidColor(Color(0xff222222)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // The outline starts at the tip (12, 0) and widens to a head spanning x 4 to
                    // 20 down to y 9. It then narrows to a shaft from x 10 to 14 that reaches the
                    // bottom edge at y 24, and returns to the tip.
                    moveTo(12.0f, 0.0f)
                    lineTo(20.0f, 9.0f)
                    horizontalLineTo(14.0f)
                    verticalLineTo(24.0f)
                    horizontalLineTo(10.0f)
                    verticalLineTo(9.0f)
                    horizontalLineTo(4.0f)
                    lineTo(12.0f, 0.0f)
                    close()
                }
            }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
