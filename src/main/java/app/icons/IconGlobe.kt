/*
 * Builds a filled 24 by 24 icon the first time IconGlobe is read, caches it in the file-private
 * cachedIcon, and returns the same ImageVector afterwards. The path has four closed subpaths: a
 * full disc, a large region cut out of it, and two small shapes drawn back inside that cut-out.
 * Which areas are filled follows from the default nonzero fill rule and from the direction each
 * subpath is traced. A subpath turning opposite to the disc clears its area, and one turning the
 * same way inside a cleared area fills it again.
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

public val IconGlobe: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        // Viewport and default size are both 24, so path coordinates map one to one onto dp at the
        // default size.
        cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncGlobe",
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
                    // First subpath: starts at the bottom (12, 21.63) and bulges in a half circle
                    // of radius 2.4 to the left around (12, 19.2). It runs right and up the disc's
                    // right side to (16.8, 3.66), then steps left through (13.2, 7.2), (10.8,
                    // 10.8) and (4.8, 10.8). It ends by curving down the left side through (2.67,
                    // 14.37). The order bottom, right, top, left is the opposite turn to the
                    // disc's, so this region is left unfilled.
                    moveTo(12.0f, 21.63f)
                    curveTo(11.34f, 21.63f, 10.775f, 21.39f, 10.305f, 20.91f)
                    curveTo(9.835f, 20.43f, 9.6f, 19.86f, 9.6f, 19.2f)
                    curveTo(9.6f, 18.54f, 9.835f, 17.975f, 10.305f, 17.505f)
                    curveTo(10.775f, 17.035f, 11.34f, 16.8f, 12.0f, 16.8f)
                    lineTo(12.72f, 16.11f)
                    curveTo(12.88f, 15.95f, 13.065f, 15.825f, 13.275f, 15.735f)
                    curveTo(13.485f, 15.645f, 13.7f, 15.6f, 13.92f, 15.6f)
                    curveTo(14.38f, 15.6f, 14.775f, 15.77f, 15.105f, 16.11f)
                    curveTo(15.435f, 16.45f, 15.6f, 16.85f, 15.6f, 17.31f)
                    verticalLineTo(17.82f)
                    curveTo(15.6f, 18.22f, 15.73f, 18.55f, 15.99f, 18.81f)
                    curveTo(16.25f, 19.07f, 16.58f, 19.2f, 16.98f, 19.2f)
                    curveTo(17.28f, 19.2f, 17.55f, 19.11f, 17.79f, 18.93f)
                    curveTo(18.03f, 18.75f, 18.2f, 18.52f, 18.3f, 18.24f)
                    lineTo(18.66f, 17.25f)
                    curveTo(18.84f, 16.77f, 19.13f, 16.375f, 19.53f, 16.065f)
                    curveTo(19.93f, 15.755f, 20.39f, 15.6f, 20.91f, 15.6f)
                    curveTo(21.13f, 15.04f, 21.305f, 14.46f, 21.435f, 13.86f)
                    curveTo(21.565f, 13.26f, 21.63f, 12.64f, 21.63f, 12.0f)
                    curveTo(21.63f, 10.22f, 21.185f, 8.595f, 20.295f, 7.125f)
                    curveTo(19.405f, 5.655f, 18.24f, 4.5f, 16.8f, 3.66f)
                    verticalLineTo(4.8f)
                    curveTo(16.8f, 5.46f, 16.565f, 6.025f, 16.095f, 6.495f)
                    curveTo(15.625f, 6.965f, 15.06f, 7.2f, 14.4f, 7.2f)
                    horizontalLineTo(13.2f)
                    verticalLineTo(9.6f)
                    curveTo(13.2f, 9.94f, 13.085f, 10.225f, 12.855f, 10.455f)
                    curveTo(12.625f, 10.685f, 12.34f, 10.8f, 12.0f, 10.8f)
                    horizontalLineTo(10.8f)
                    verticalLineTo(12.84f)
                    curveTo(10.8f, 13.28f, 10.65f, 13.65f, 10.35f, 13.95f)
                    curveTo(10.05f, 14.25f, 9.68f, 14.4f, 9.24f, 14.4f)
                    curveTo(8.96f, 14.4f, 8.705f, 14.34f, 8.475f, 14.22f)
                    curveTo(8.245f, 14.1f, 8.06f, 13.93f, 7.92f, 13.71f)
                    lineTo(6.0f, 10.8f)
                    horizontalLineTo(4.8f)
                    verticalLineTo(12.0f)
                    curveTo(4.8f, 12.62f, 4.59f, 13.15f, 4.17f, 13.59f)
                    curveTo(3.75f, 14.03f, 3.25f, 14.29f, 2.67f, 14.37f)
                    curveTo(3.19f, 16.45f, 4.315f, 18.18f, 6.045f, 19.56f)
                    curveTo(7.775f, 20.94f, 9.76f, 21.63f, 12.0f, 21.63f)
                    close()
                    // Second subpath: a rounded bar from x 13.2 to 16.8 and y 12 to 14.4 with
                    // corners of radius 1.2. It lies inside the unfilled region and is traced
                    // bottom, left, top, right, the same turn as the disc, so the windings sum to
                    // one and it is filled.
                    moveTo(14.4f, 14.4f)
                    curveTo(14.06f, 14.4f, 13.775f, 14.285f, 13.545f, 14.055f)
                    curveTo(13.315f, 13.825f, 13.2f, 13.54f, 13.2f, 13.2f)
                    curveTo(13.2f, 12.86f, 13.315f, 12.575f, 13.545f, 12.345f)
                    curveTo(13.775f, 12.115f, 14.06f, 12.0f, 14.4f, 12.0f)
                    horizontalLineTo(15.6f)
                    curveTo(15.94f, 12.0f, 16.225f, 12.115f, 16.455f, 12.345f)
                    curveTo(16.685f, 12.575f, 16.8f, 12.86f, 16.8f, 13.2f)
                    curveTo(16.8f, 13.54f, 16.685f, 13.825f, 16.455f, 14.055f)
                    curveTo(16.225f, 14.285f, 15.94f, 14.4f, 15.6f, 14.4f)
                    horizontalLineTo(14.4f)
                    close()
                    // Third subpath: a small slanted rounded shape within x 16 to 18.8 and y 7.2
                    // to 10.8. It also lies inside the unfilled region and is traced the same way
                    // as the disc, so it is filled too.
                    moveTo(17.19f, 10.8f)
                    curveTo(16.79f, 10.8f, 16.475f, 10.645f, 16.245f, 10.335f)
                    curveTo(16.015f, 10.025f, 15.96f, 9.68f, 16.08f, 9.3f)
                    lineTo(16.53f, 7.98f)
                    curveTo(16.61f, 7.74f, 16.75f, 7.55f, 16.95f, 7.41f)
                    curveTo(17.15f, 7.27f, 17.37f, 7.2f, 17.61f, 7.2f)
                    curveTo(18.01f, 7.2f, 18.325f, 7.355f, 18.555f, 7.665f)
                    curveTo(18.785f, 7.975f, 18.84f, 8.32f, 18.72f, 8.7f)
                    lineTo(18.27f, 10.02f)
                    curveTo(18.19f, 10.26f, 18.05f, 10.45f, 17.85f, 10.59f)
                    curveTo(17.65f, 10.73f, 17.43f, 10.8f, 17.19f, 10.8f)
                    close()
                    // Last subpath: the outer disc of radius 12 centred at (12, 12), built from
                    // sixteen cubic segments that touch all four edges. Fill rule winding is
                    // summed over every subpath regardless of order, so listing it last still lets
                    // it frame the cut-out and the shapes above.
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
            }
            .build()
        return cachedIcon!!
    }

/**
 * Private to this file and null until the first read of IconGlobe. After that it holds the built
 * image for the rest of the process.
 */
private var cachedIcon: ImageVector? = null
