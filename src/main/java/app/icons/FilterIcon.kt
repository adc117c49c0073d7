/*
 * Lazily builds and caches a funnel-shaped vector from a single closed outline, and returns the
 * cached ImageVector on every read after the first.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _filter: ImageVector? = null

public val filter: ImageVector
    get() {
        if (_filter != null) {
            return _filter!!
        }
        _filter = Builder(name = "IgniteLight.IconFuncFilter", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineMiter = 4.0f) {
                // The wide mouth spans x 1 to 23 along the top. Both sides taper to a 4-unit stem
                // (x 10 to 14) at y 15.094. The stem's bottom slopes from (14, 24) up to (10, 21).
                moveTo(1.0f, 0.0f)
                horizontalLineTo(23.0f)
                lineTo(14.0f, 15.094f)
                verticalLineTo(24.0f)
                lineTo(10.0f, 21.0f)
                verticalLineTo(15.094f)
                lineTo(1.0f, 0.0f)
                close()
            }
        }
        .build()
        return _filter!!
    }
