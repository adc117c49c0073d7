/*
 * Builds, on first request, a 24-by-24 vector of a filled disc with an X cut out of it, and stores
 * it so that later calls return that same ImageVector instance. The field is read once into a
 * local and tested for null, and it is written only after build() returns.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object CircleCloseIcon {
    private var cachedIcon: ImageVector? = null

    /**
     * The field is copied into a local val because Kotlin cannot smart-cast a mutable property to
     * non-null, and returning the local satisfies the non-null return type.
     */
    fun getIcon(): ImageVector {
        val cached = cachedIcon
        if (cached != null) return cached

        val icon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncCircleFillClose",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Both subpaths share one fill under the builder's default non-zero rule. The X shows
            // as a hole only because it winds opposite to the circle: the X runs bottom, right,
            // top, left (counterclockwise on screen), while the circle runs bottom, left, top,
            // right. Reversing either one would paint the X solid.
            path(
                fill = SolidColor(Color(4280427042)),
            ) {
                // The X is a 12-point outline. Each arm corner sits 1.68 units off a diagonal,
                // e.g. (7.68, 18) and (6, 16.32), which makes each bar about 1.68 × √2 ≈ 2.38
                // units thick. The arms meet 1.68 from the centre, at points such as (12, 13.68)
                // and (10.32, 12).
                moveTo(7.68f, 18.0f)
                lineTo(12.0f, 13.68f)
                lineTo(16.32f, 18.0f)
                lineTo(18.0f, 16.32f)
                lineTo(13.68f, 12.0f)
                lineTo(18.0f, 7.68f)
                lineTo(16.32f, 6.0f)
                lineTo(12.0f, 10.32f)
                lineTo(7.68f, 6.0f)
                lineTo(6.0f, 7.68f)
                lineTo(10.32f, 12.0f)
                lineTo(6.0f, 16.32f)
                lineTo(7.68f, 18.0f)
                close()
                // The outer circle has radius 12 about (12, 12) and is drawn as twelve cubic
                // segments starting from the bottom point.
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
