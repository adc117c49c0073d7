/*
 * Builds a right-pointing arrow vector on first read and caches it, so later reads skip the
 * builder and return the same ImageVector.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _arrowRight: ImageVector? = null

public val arrowRight: ImageVector
    get() {
        if (_arrowRight != null) {
            // The !! is needed because Kotlin will not smart-cast a mutable top-level property,
            // even right after its null check.
            return _arrowRight!!
        }
        _arrowRight = Builder(name = "IgniteLight.IconFuncArrowRight", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineMiter = 4.0f) {
                // Every x here is 24 minus its counterpart in the left arrow, which mirrors that
                // shape: the tip is at (24, 12) and the head's base is at x 15.
                moveTo(24.0f, 12.0f)
                lineTo(15.0f, 4.0f)
                verticalLineTo(10.0f)
                horizontalLineTo(0.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(20.0f)
                lineTo(24.0f, 12.0f)
                close()
            }
        }
        .build()
        return _arrowRight!!
    }
