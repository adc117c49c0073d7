/*
 * Lazily builds a 24-by-24 vector of a filled disc with a question mark cut out of it, and keeps
 * the result so that repeated calls hand back one shared ImageVector. Three subpaths go into a
 * single filled path: the dot, the hook with its stem, and the outer circle. The first two become
 * holes only through their winding, not through any separate cut operation.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object CircleHelpIcon {
    private var cachedIcon: ImageVector? = null

    /**
     * A non-null cache skips the build entirely. The field is null only until the first call
     * completes.
     */
    fun getIcon(): ImageVector {
        val cached = cachedIcon
        if (cached != null) return cached

        val icon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncCircleFillHelp",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The fill uses the builder's default non-zero rule. The dot and the hook both trace
            // bottom, right, top, left, while the circle traces bottom, left, top, right, so
            // inside them the winding numbers cancel to zero and the background shows through.
            // Flipping the direction of either inner subpath would paint it solid.
            path(
                fill = SolidColor(Color(4280427042)),
            ) {
                // The dot is a circle of radius 1.5 about (11.94, 17.7), spanning y 16.2 to 19.2,
                // drawn as eight cubic arcs.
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
                // The hook outline starts at the stem's bottom-left. The stem is 13.08 − 10.86 =
                // 2.22 units wide at y 14.58 and rises into the bowl. The lineTo to (9.84, 8.64)
                // is the squared-off tip of the hook, after which the inner edge curves back down
                // to the stem.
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
                // This outer circle has radius 12 about the viewport centre and starts at the
                // bottom point, so it winds opposite to both inner subpaths.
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

        cachedIcon = icon
        return icon
    }
}
