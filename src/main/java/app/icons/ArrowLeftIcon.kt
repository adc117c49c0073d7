/*
 * Builds a left-pointing arrow as a Compose vector image on first read, caches it in the private
 * field, and returns that same instance on every later read.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _arrowLeft: ImageVector? = null

public val arrowLeft: ImageVector
    get() {
        if (_arrowLeft != null) {
            return _arrowLeft!!
        }
        _arrowLeft = Builder(name = "IgniteLight.IconFuncArrowLeft", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineMiter = 4.0f) {
                // The tip sits at the middle of the left edge. The head spans y 4 to 20 at x 9,
                // and the shaft runs from x 9 to the right edge, 4 units thick (y 10 to 14).
                moveTo(0.0f, 12.0f)
                lineTo(9.0f, 4.0f)
                verticalLineTo(10.0f)
                horizontalLineTo(24.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(20.0f)
                lineTo(0.0f, 12.0f)
                close()
            }
        }
        .build()
        return _arrowLeft!!
    }
