/*
 * Lazily builds and caches a shield vector: an outlined shield whose interior is split at (11.6,
 * 12) into quarters, with the upper-right and lower-left quarters filled.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _security: ImageVector? = null

public val security: ImageVector
    get() {
        if (_security != null) {
            return _security!!
        }
        _security = Builder(name = "IgniteLight.IconFuncSecurity", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineMiter = 4.0f) {
                // The outer contour starts at the point (11.6, 24). Curved sides rise to straight
                // edges at x 2 and x 21.2, running from y 10.92 to 3.6, and meet at a peak at
                // (11.6, 0).
                moveTo(11.6f, 24.0f)
                curveTo(8.82f, 23.3f, 6.525f, 21.705f, 4.715f, 19.215f)
                curveTo(2.905f, 16.725f, 2.0f, 13.96f, 2.0f, 10.92f)
                verticalLineTo(3.6f)
                lineTo(11.6f, 0.0f)
                lineTo(21.2f, 3.6f)
                verticalLineTo(10.92f)
                curveTo(21.2f, 13.96f, 20.295f, 16.725f, 18.485f, 19.215f)
                curveTo(16.675f, 21.705f, 14.38f, 23.3f, 11.6f, 24.0f)
                close()
                // This figure-eight contour passes through (11.6, 12) twice and winds against the
                // outer one, so the non-zero rule cuts out both lobes: the lower-right and
                // upper-left quarters. The upper-left lobe's wall at x 4.4 leaves a 2.4-unit
                // border against the side at x 2.
                moveTo(11.6f, 21.48f)
                curveTo(13.54f, 20.88f, 15.16f, 19.695f, 16.46f, 17.925f)
                curveTo(17.76f, 16.155f, 18.52f, 14.18f, 18.74f, 12.0f)
                horizontalLineTo(11.6f)
                verticalLineTo(2.55f)
                lineTo(4.4f, 5.25f)
                verticalLineTo(11.46f)
                curveTo(4.4f, 11.6f, 4.42f, 11.78f, 4.46f, 12.0f)
                horizontalLineTo(11.6f)
                verticalLineTo(21.48f)
                close()
            }
        }
        .build()
        return _security!!
    }
