/*
 * Supplies a 24 by 24 dp vector icon of a face inside a thick ring, built on the first read of
 * FaceIcon2 and cached in a file-private var. The first read builds one filled path in a 24-unit
 * viewport and stores it, and later reads return that same instance. The path has four subpaths:
 * two eyes, the inner face area and the outer disc. Under the default non-zero fill, the face area
 * winds against the disc and is left empty. Each eye winds with the disc, so the eyes stay filled
 * inside that empty area.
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
 * File-private cache that stays null until the getter first builds the icon.
 */
private var iconCache: ImageVector? = null

public val FaceIcon2: ImageVector
    get() {
        // A local copy is needed because a mutable top-level var cannot be smart-cast.
        val cached = iconCache
        if (cached != null) {
            return cached
        }

        val built = ImageVector.Builder(
            name = "IgniteLight.IconFuncFillFace",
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
                // Left eye of radius 1.5 centred on (8.4, 13.2), traced bottom, left, top, right,
                // the same direction as the outer disc. The winding there is +1 from the disc, -1
                // from the face area and +1 from the eye, which gives a filled eye.
                moveTo(8.4f, 14.7f)
                curveTo(7.98f, 14.7f, 7.625f, 14.555f, 7.335f, 14.265f)
                curveTo(7.045f, 13.975f, 6.9f, 13.62f, 6.9f, 13.2f)
                curveTo(6.9f, 12.78f, 7.045f, 12.425f, 7.335f, 12.135f)
                curveTo(7.625f, 11.845f, 7.98f, 11.7f, 8.4f, 11.7f)
                curveTo(8.82f, 11.7f, 9.175f, 11.845f, 9.465f, 12.135f)
                curveTo(9.755f, 12.425f, 9.9f, 12.78f, 9.9f, 13.2f)
                curveTo(9.9f, 13.62f, 9.755f, 13.975f, 9.465f, 14.265f)
                curveTo(9.175f, 14.555f, 8.82f, 14.7f, 8.4f, 14.7f)
                close()
                // Right eye: the left eye shifted 7.2 units to x 15.6, with the same winding.
                moveTo(15.6f, 14.7f)
                curveTo(15.18f, 14.7f, 14.825f, 14.555f, 14.535f, 14.265f)
                curveTo(14.245f, 13.975f, 14.1f, 13.62f, 14.1f, 13.2f)
                curveTo(14.1f, 12.78f, 14.245f, 12.425f, 14.535f, 12.135f)
                curveTo(14.825f, 11.845f, 15.18f, 11.7f, 15.6f, 11.7f)
                curveTo(16.02f, 11.7f, 16.375f, 11.845f, 16.665f, 12.135f)
                curveTo(16.955f, 12.425f, 17.1f, 12.78f, 17.1f, 13.2f)
                curveTo(17.1f, 13.62f, 16.955f, 13.975f, 16.665f, 14.265f)
                curveTo(16.375f, 14.555f, 16.02f, 14.7f, 15.6f, 14.7f)
                close()
                // Face area: a circle of radius 9.6 round (12, 12) on its lower and right side,
                // with its upper left cut by a curve from (21.18, 9.3) through (9.3, 5.16) down to
                // (2.4, 11.82). The part of the disc above that curve is covered only by the disc,
                // so it stays filled.
                moveTo(12.0f, 21.6f)
                curveTo(14.68f, 21.6f, 16.95f, 20.67f, 18.81f, 18.81f)
                curveTo(20.67f, 16.95f, 21.6f, 14.68f, 21.6f, 12.0f)
                curveTo(21.6f, 11.52f, 21.57f, 11.055f, 21.51f, 10.605f)
                curveTo(21.45f, 10.155f, 21.34f, 9.72f, 21.18f, 9.3f)
                curveTo(20.76f, 9.4f, 20.34f, 9.475f, 19.92f, 9.525f)
                curveTo(19.5f, 9.575f, 19.06f, 9.6f, 18.6f, 9.6f)
                curveTo(16.78f, 9.6f, 15.06f, 9.21f, 13.44f, 8.43f)
                curveTo(11.82f, 7.65f, 10.44f, 6.56f, 9.3f, 5.16f)
                curveTo(8.66f, 6.72f, 7.745f, 8.075f, 6.555f, 9.225f)
                curveTo(5.365f, 10.375f, 3.98f, 11.24f, 2.4f, 11.82f)
                // Short vertical step that closes the gap from the curve's end at y 11.82 back
                // onto the circle at y 12.
                verticalLineTo(12.0f)
                curveTo(2.4f, 14.68f, 3.33f, 16.95f, 5.19f, 18.81f)
                curveTo(7.05f, 20.67f, 9.32f, 21.6f, 12.0f, 21.6f)
                close()
                // Outer disc of radius 12 centred on (12, 12), made of twelve cubic segments that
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

        // Stored so that later reads return this instance instead of rebuilding it.
        iconCache = built
        return built
    }
