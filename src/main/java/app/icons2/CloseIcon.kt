/*
 * Lazily builds and caches a 24×24 X icon as one twelve-vertex filled polygon, and returns the
 * cached ImageVector on every read after the first.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Close: ImageVector
    get() {
        // Cache hit: the path is built only once while this variable stays set.
        if (_close != null) {
            return _close!!
        }
        _close = Builder(name = "TogetherGreaterLight.IconFuncClose", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Each arm is offset 2.4 units along both axes from the diagonal, which gives a
                // perpendicular thickness of 2.4 × √2 ≈ 3.39. The inner corners (9.6, 12), (12,
                // 9.6), (14.4, 12) and (12, 14.4) surround the centre (12, 12).
                moveTo(2.4f, 24.0f)
                lineTo(0.0f, 21.6f)
                lineTo(9.6f, 12.0f)
                lineTo(0.0f, 2.4f)
                lineTo(2.4f, 0.0f)
                lineTo(12.0f, 9.6f)
                lineTo(21.6f, 0.0f)
                lineTo(24.0f, 2.4f)
                lineTo(14.4f, 12.0f)
                lineTo(24.0f, 21.6f)
                lineTo(21.6f, 24.0f)
                lineTo(12.0f, 14.4f)
                // This lineTo returns to the start point explicitly, so close() adds no extra
                // edge.
                lineTo(2.4f, 24.0f)
                close()
            }
        }
        .build()
        return _close!!
    }

private var _close: ImageVector? = null
