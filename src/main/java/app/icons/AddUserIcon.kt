/*
 * Lazily builds a 24 by 24 dp filled icon of a person bust with a plus sign to its right, and
 * keeps it for reuse. Reading addUserIcon checks cachedIcon first. On a miss it runs
 * ImageVector.Builder with one path of three subpaths, stores the result and returns it, so later
 * reads get the same instance without rebuilding.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object AddUserIcon{
    /**
     * Null until the first read of addUserIcon, then holds the built vector; nothing here clears
     * it.
     */
    private var cachedIcon: ImageVector? = null

    val addUserIcon: ImageVector get() {
        cachedIcon?.let { return it }

        // Default size equals the viewport, so one path unit draws as one dp at default size.
        // autoMirror false keeps the plus on the right in right-to-left layouts.
        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncAddUser",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply{
            // Fill only: stroke is null, so the stroke width, cap, join and miter values have no
            // visible effect. The ARGB colour is opaque dark grey.
            path(
                fill = SolidColor(Color(0xFF222222)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Plus sign as one 12-corner outline. The horizontal bar runs x 15.4793 to 24 and
                // is about 1.64 thick (10.6315 minus 8.98948). The vertical bar runs x 18.8876 to
                // 20.5917.
                moveTo(18.8876f, 13.9158f)
                verticalLineTo(10.6315f)
                horizontalLineTo(15.4793f)
                verticalLineTo(8.98948f)
                horizontalLineTo(18.8876f)
                verticalLineTo(5.70525f)
                horizontalLineTo(20.5917f)
                verticalLineTo(8.98948f)
                horizontalLineTo(24.0f)
                verticalLineTo(10.6315f)
                horizontalLineTo(20.5917f)
                verticalLineTo(13.9158f)
                horizontalLineTo(18.8876f)
                close()
                // Head: eight cubic curves around (8.52, 7.83), spanning x 4.54 to 12.50 and y 4.0
                // to 11.66.
                moveTo(8.52068f, 11.6631f)
                curveTo(7.42721f, 11.6631f, 6.49112f, 11.288f, 5.71242f, 10.5376f)
                curveTo(4.93372f, 9.78726f, 4.54437f, 8.88525f, 4.54437f, 7.83157f)
                curveTo(4.54437f, 6.77788f, 4.93372f, 5.87587f, 5.71242f, 5.12553f)
                curveTo(6.49112f, 4.37518f, 7.42721f, 4.0f, 8.52068f, 4.0f)
                curveTo(9.61416f, 4.0f, 10.5502f, 4.37518f, 11.3289f, 5.12553f)
                curveTo(12.1076f, 5.87587f, 12.497f, 6.77788f, 12.497f, 7.83157f)
                curveTo(12.497f, 8.88525f, 12.1076f, 9.78726f, 11.3289f, 10.5376f)
                curveTo(10.5502f, 11.288f, 9.61416f, 11.6631f, 8.52068f, 11.6631f)
                close()
                // Shoulders run from a rounded top at y 13.43 to a flat base at y 20. With the
                // head's top at y 4, this leaves 4 units above and below in the 24-unit viewport.
                moveTo(0.0f, 20.0f)
                verticalLineTo(17.5663f)
                curveTo(0.0f, 17.0302f, 0.151101f, 16.5337f, 0.453303f, 16.0769f)
                curveTo(0.755543f, 15.62f, 1.15937f, 15.2688f, 1.66478f, 15.0232f)
                curveTo(2.78778f, 14.4927f, 3.9206f, 14.0948f, 5.06325f, 13.8295f)
                curveTo(6.2059f, 13.5643f, 7.35838f, 13.4316f, 8.52068f, 13.4316f)
                curveTo(9.68299f, 13.4316f, 10.8355f, 13.5643f, 11.9781f, 13.8295f)
                curveTo(13.1208f, 14.0948f, 14.2536f, 14.4927f, 15.3766f, 15.0232f)
                curveTo(15.882f, 15.2688f, 16.2858f, 15.62f, 16.588f, 16.0769f)
                curveTo(16.8903f, 16.5337f, 17.0414f, 17.0302f, 17.0414f, 17.5663f)
                verticalLineTo(20.0f)
                horizontalLineTo(0.0f)
                close()
            }
        }.build()

        // Stored before returning, so the next read takes the early return above.
        cachedIcon = icon
        return icon
    }
}
