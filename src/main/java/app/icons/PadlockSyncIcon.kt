/*
 * A cached 24 by 24 icon of two circular arrows around a small padlock, all in one filled path.
 * The arrows are bands between radius 9 and 11 about (12, 12), each ending in a triangular head.
 * The second is close to the first turned half a turn about the centre. The last two subpaths draw
 * the lock and the gap under its shackle.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access, then cached.
@Suppress("ObjectPropertyName")
private var _icon: ImageVector? = null

/**
 * The builder runs only while _icon is null; also stores the built vector so later reads return
 * that same instance.
 */
val padlockSyncIcon: ImageVector get() = _icon ?: ImageVector.Builder(name = "IgniteLight.IconFuncPadlockSync", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
        path(fill=SolidColor(Color(0xFF222222)), stroke=null, strokeLineWidth=0.0f) {
            // Upper band: the outer arc runs from (12, 1) to (23, 12), drops to y 15, then the
            // inner arc returns to (12, 3). The lines through (9.2, 7), (2.2, 7) and (4.36, 0)
            // form its head.
            moveTo(12.0f, 1.0f)
            curveTo(18.074f, 1.0f, 23.0f, 5.925f, 23.0f, 12.0f)
            curveTo(23.0f, 13.042f, 22.846f, 14.045f, 22.575f, 15.0f)
            horizontalLineTo(20.474f)
            curveTo(20.809f, 14.06f, 21.0f, 13.053f, 21.0f, 12.0f)
            curveTo(21.0f, 7.038f, 16.963f, 3.0f, 12.0f, 3.0f)
            curveTo(10.294f, 3.0f, 8.704f, 3.484f, 7.346f, 4.314f)
            lineTo(9.203f, 7.0f)
            horizontalLineTo(2.209f)
            lineTo(4.361f, 0.0f)
            lineTo(6.211f, 2.673f)
            curveTo(7.894f, 1.624f, 9.869f, 1.0f, 12.0f, 1.0f)
            close()
            // Lower band, with its head at (19.63, 24), (21.79, 17.01) and (14.79, 17.01). The
            // bands do not overlap, so their direction does not affect the fill.
            moveTo(16.646f, 19.692f)
            curveTo(15.289f, 20.518f, 13.702f, 21.0f, 12.0f, 21.0f)
            curveTo(7.037f, 21.0f, 3.0f, 16.962f, 3.0f, 12.0f)
            curveTo(3.0f, 10.947f, 3.191f, 9.94f, 3.525f, 9.0f)
            horizontalLineTo(1.425f)
            curveTo(1.154f, 9.955f, 1.0f, 10.958f, 1.0f, 12.0f)
            curveTo(1.0f, 18.075f, 5.925f, 23.0f, 12.0f, 23.0f)
            curveTo(14.127f, 23.0f, 16.099f, 22.379f, 17.78f, 21.333f)
            lineTo(19.633f, 24.0f)
            lineTo(21.785f, 17.011f)
            horizontalLineTo(14.791f)
            lineTo(16.646f, 19.692f)
            close()
            // Lock body spans x 9 to 15 and y 11 to 16, under a shackle of outer radius 2 about
            // (12, 9). It is traced counter-clockwise on screen.
            moveTo(14.0f, 11.0f)
            verticalLineTo(9.0f)
            curveTo(14.0f, 7.896f, 13.104f, 7.0f, 12.0f, 7.0f)
            curveTo(10.896f, 7.0f, 10.0f, 7.896f, 10.0f, 9.0f)
            verticalLineTo(11.0f)
            horizontalLineTo(9.0f)
            verticalLineTo(16.0f)
            horizontalLineTo(15.0f)
            verticalLineTo(11.0f)
            horizontalLineTo(14.0f)
            close()
            // Shackle opening spans x 11 to 13 under a radius 1 arc, wound clockwise against the
            // lock outline so the non-zero rule leaves it empty.
            moveTo(11.0f, 9.0f)
            curveTo(11.0f, 8.449f, 11.448f, 8.0f, 12.0f, 8.0f)
            curveTo(12.552f, 8.0f, 13.0f, 8.449f, 13.0f, 9.0f)
            verticalLineTo(11.0f)
            horizontalLineTo(11.0f)
            verticalLineTo(9.0f)
            close()
        }
    }.build().also { _icon = it }
