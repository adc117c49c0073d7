/*
 * Builds a 24×24 vector icon of a person with a plus sign to the right the first time it is read,
 * and keeps it in a file-private cache so later reads return the same ImageVector without
 * rebuilding it. The getter checks the cache, builds one filled path with the Compose Builder,
 * stores it and returns it. The three subpaths (plus, head, shoulders) do not overlap, so their
 * winding direction has no effect on the fill.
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

public val AddUser: ImageVector
    get() {
        // A non-null cache means the icon is already built, so returning here skips path
        // construction on every later read.
        if (_addUser != null) {
            return _addUser!!
        }
        // A 24dp default size over a 24-unit viewport maps one path unit to one dp at default
        // size. For example, the plus sign's right edge at x = 24 falls on the icon's right edge.
        _addUser = Builder(name = "TogetherGreaterLight.IconFuncAddUser", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f).apply {
            // Stroke is null, so the width, cap, join and miter values have no visible effect and
            // only the opaque dark gray fill is drawn.
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Plus sign: the vertical bar spans x 18.89 to 20.59 (about 1.70 wide) and y 5.71
                // to 13.92. It crosses the horizontal bar, which spans x 15.48 to 24 at y 8.99 to
                // 10.63.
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
                // Head: four curves approximate an ellipse centred near (8.52, 7.83), about 3.98
                // units wide on each side and 3.83 tall, running from y 4 to 11.66.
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
                // Shoulders: a flat-bottomed shape from y 13.43 down to y 20. With the head's top
                // at y 4, the figure leaves 4 units free above and below.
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
        }
        .build()
        // The non-null assertion holds because the cache was assigned just above in this same
        // getter.
        return _addUser!!
    }

private var _addUser: ImageVector? = null
