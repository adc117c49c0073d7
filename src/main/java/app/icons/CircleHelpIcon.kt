/*
 * Supplies a 24 by 24 dp vector icon of a solid disc with a question mark cut out of it, built on
 * the first read of CircleFillHelpIcon and cached in a file-private var. The getter returns the
 * cached instance when it is set. Otherwise it builds one filled path in a 24-unit viewport,
 * stores it and returns it. Three closed subpaths go into that path in order: the dot, the hook of
 * the mark, then the disc. The dot and hook wind opposite to the disc, so the default non-zero
 * fill leaves them as holes.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * File-private cache that stays null until the first read. Other icon files use the same name
 * without clashing.
 */
private var iconCache: ImageVector? = null

public val CircleFillHelpIcon: ImageVector
    get() {
        // A local copy lets the null check smart-cast, which a mutable top-level var does not
        // allow.
        val cached = iconCache
        if (cached != null) {
            return cached
        }

        val built = ImageVector.Builder(
            name = "IgniteLight.IconFuncCircleFillHelp",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // Dot of radius 1.5 centred on (11.94, 17.7), traced from its bottom point through
                // the right side. This is the reverse of the disc's direction, which is what makes
                // the dot a hole.
                moveTo(11.94f, 19.2f)
                curveTo(12.36f, 19.2f, 12.715f, 19.055f, 13.005f, 18.765f)
                curveTo(13.295f, 18.475f, 13.44f, 18.12f, 13.44f, 17.7f)
                curveTo(13.44f, 17.28f, 13.295f, 16.925f, 13.005f, 16.635f)
                curveTo(12.715f, 16.345f, 12.36f, 16.2f, 11.94f, 16.2f)
                curveTo(11.52f, 16.2f, 11.165f, 16.345f, 10.875f, 16.635f)
                curveTo(10.585f, 16.925f, 10.44f, 17.28f, 10.44f, 17.7f)
                curveTo(10.44f, 18.12f, 10.585f, 18.475f, 10.875f, 18.765f)
                curveTo(11.165f, 19.055f, 11.52f, 19.2f, 11.94f, 19.2f)
                close()
                // Hook outline: it starts at the stem's bottom-left, goes 2.22 units right to
                // (13.08, 14.58), climbs the right edge and passes over the top at y 4.8, then
                // comes down to (7.86, 7.86). From there it returns along the inner edge to the
                // starting point.
                moveTo(10.86f, 14.58f)
                horizontalLineTo(13.08f)
                curveTo(13.08f, 13.92f, 13.155f, 13.4f, 13.305f, 13.02f)
                curveTo(13.455f, 12.64f, 13.88f, 12.12f, 14.58f, 11.46f)
                curveTo(15.1f, 10.94f, 15.51f, 10.445f, 15.81f, 9.975f)
                curveTo(16.11f, 9.505f, 16.26f, 8.94f, 16.26f, 8.28f)
                curveTo(16.26f, 7.16f, 15.85f, 6.3f, 15.03f, 5.7f)
                curveTo(14.21f, 5.1f, 13.24f, 4.8f, 12.12f, 4.8f)
                curveTo(10.98f, 4.8f, 10.055f, 5.1f, 9.345f, 5.7f)
                curveTo(8.635f, 6.3f, 8.14f, 7.02f, 7.86f, 7.86f)
                // A short straight step across the end of the hook joins the outer edge at (7.86,
                // 7.86) to the inner edge at (9.84, 8.64).
                lineTo(9.84f, 8.64f)
                curveTo(9.94f, 8.28f, 10.165f, 7.89f, 10.515f, 7.47f)
                curveTo(10.865f, 7.05f, 11.4f, 6.84f, 12.12f, 6.84f)
                curveTo(12.76f, 6.84f, 13.24f, 7.015f, 13.56f, 7.365f)
                curveTo(13.88f, 7.715f, 14.04f, 8.1f, 14.04f, 8.52f)
                curveTo(14.04f, 8.92f, 13.92f, 9.295f, 13.68f, 9.645f)
                curveTo(13.44f, 9.995f, 13.14f, 10.32f, 12.78f, 10.62f)
                curveTo(11.9f, 11.4f, 11.36f, 11.99f, 11.16f, 12.39f)
                curveTo(10.96f, 12.79f, 10.86f, 13.52f, 10.86f, 14.58f)
                close()
                // Disc of radius 12 centred on (12, 12), drawn last in twelve cubic segments that
                // run bottom, left, top, right.
                moveTo(12.0f, 24.0f)
                curveTo(10.34f, 24.0f, 8.78f, 23.685f, 7.32f, 23.055f)
                curveTo(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
                curveTo(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
                curveTo(0.315f, 15.22f, 0.0f, 13.66f, 0.0f, 12.0f)
                curveTo(0.0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
                curveTo(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
                curveTo(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
                curveTo(8.78f, 0.315f, 10.34f, 0.0f, 12.0f, 0.0f)
                curveTo(13.66f, 0.0f, 15.22f, 0.315f, 16.68f, 0.945f)
                curveTo(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
                curveTo(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
                curveTo(23.685f, 8.78f, 24.0f, 10.34f, 24.0f, 12.0f)
                curveTo(24.0f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
                curveTo(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
                curveTo(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
                curveTo(15.22f, 23.685f, 13.66f, 24.0f, 12.0f, 24.0f)
                close()
            }
        }.build()

        // Cached before returning, so the path is built only once per process unless the cache is
        // reset.
        iconCache = built
        return built
    }
