/*
 * Builds a 24 by 24 filled vector icon from four non-overlapping subpaths in one path block, and
 * caches it in the private _group field on the first read of GroupIcon. Two are rounded-top shapes
 * resting on the line y 20.7273, one is a circle above the larger of them, and one is a crescent
 * beside that circle. Because nothing overlaps, the NonZero rule fills every piece solid.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val GroupIcon: ImageVector
    get() {
        if (_group != null) {
            return _group!!
        }
        _group = Builder(name = "TogetherGreaterLight.IconFuncGroup", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The first shape has a flat base at y 20.7273 from x 0 to 17.4545. Its sides rise
                // to y 17.6727 and its curved top peaks at y 13.0909 over x 8.72727.
                moveTo(0.0f, 20.7273f)
                verticalLineTo(17.6727f)
                curveTo(0.0f, 17.0545f, 0.159091f, 16.4863f, 0.477273f, 15.9682f)
                curveTo(0.795455f, 15.45f, 1.21818f, 15.0545f, 1.74545f, 14.7818f)
                curveTo(2.87273f, 14.2182f, 4.01818f, 13.7954f, 5.18182f, 13.5136f)
                curveTo(6.34545f, 13.2318f, 7.52727f, 13.0909f, 8.72727f, 13.0909f)
                curveTo(9.92727f, 13.0909f, 11.1091f, 13.2318f, 12.2727f, 13.5136f)
                curveTo(13.4364f, 13.7954f, 14.5818f, 14.2182f, 15.7091f, 14.7818f)
                curveTo(16.2364f, 15.0545f, 16.6591f, 15.45f, 16.9773f, 15.9682f)
                curveTo(17.2955f, 16.4863f, 17.4545f, 17.0545f, 17.4545f, 17.6727f)
                verticalLineTo(20.7273f)
                horizontalLineTo(0.0f)
                close()
                // The second shape spans x 17.0727 to 24 and stays right of the first at every
                // height. For example, at y 17.4545 it starts at x 19.6364, while the first ends
                // near 17.4545.
                moveTo(19.6364f, 20.7273f)
                verticalLineTo(17.4545f)
                curveTo(19.6364f, 16.6545f, 19.4136f, 15.8863f, 18.9682f, 15.15f)
                curveTo(18.5227f, 14.4136f, 17.8909f, 13.7818f, 17.0727f, 13.2545f)
                curveTo(18.0f, 13.3636f, 18.8727f, 13.55f, 19.6909f, 13.8136f)
                curveTo(20.5091f, 14.0773f, 21.2727f, 14.4f, 21.9818f, 14.7818f)
                curveTo(22.6364f, 15.1454f, 23.1364f, 15.55f, 23.4818f, 15.9954f)
                curveTo(23.8273f, 16.4409f, 24.0f, 16.9273f, 24.0f, 17.4545f)
                verticalLineTo(20.7273f)
                horizontalLineTo(19.6364f)
                close()
                // A circle centred at (8.72727, 7.63634) with radius 4.36363, drawn as eight cubic
                // curves, two per quarter. Its bottom at y 12 leaves a 1.09091 gap above the first
                // shape's top at 13.0909.
                moveTo(8.72727f, 12.0f)
                curveTo(7.52727f, 12.0f, 6.5f, 11.5727f, 5.64545f, 10.7182f)
                curveTo(4.79091f, 9.86361f, 4.36364f, 8.83634f, 4.36364f, 7.63634f)
                curveTo(4.36364f, 6.43634f, 4.79091f, 5.40907f, 5.64545f, 4.55452f)
                curveTo(6.5f, 3.69998f, 7.52727f, 3.27271f, 8.72727f, 3.27271f)
                curveTo(9.92727f, 3.27271f, 10.9545f, 3.69998f, 11.8091f, 4.55452f)
                curveTo(12.6636f, 5.40907f, 13.0909f, 6.43634f, 13.0909f, 7.63634f)
                curveTo(13.0909f, 8.83634f, 12.6636f, 9.86361f, 11.8091f, 10.7182f)
                curveTo(10.9545f, 11.5727f, 9.92727f, 12.0f, 8.72727f, 12.0f)
                close()
                // The right half is an arc around (15.2727, 7.63634) with the same radius as the
                // circle. The left edge bulges only to x 13.7455, which keeps it 0.65 clear of the
                // circle's rightmost point at x 13.0909.
                moveTo(19.6364f, 7.63634f)
                curveTo(19.6364f, 8.83634f, 19.2091f, 9.86361f, 18.3545f, 10.7182f)
                curveTo(17.5f, 11.5727f, 16.4727f, 12.0f, 15.2727f, 12.0f)
                curveTo(15.0727f, 12.0f, 14.8182f, 11.9773f, 14.5091f, 11.9318f)
                curveTo(14.2f, 11.8863f, 13.9455f, 11.8363f, 13.7455f, 11.7818f)
                curveTo(14.2364f, 11.2f, 14.6136f, 10.5545f, 14.8773f, 9.84543f)
                curveTo(15.1409f, 9.13634f, 15.2727f, 8.39998f, 15.2727f, 7.63634f)
                curveTo(15.2727f, 6.8727f, 15.1409f, 6.13634f, 14.8773f, 5.42725f)
                curveTo(14.6136f, 4.71816f, 14.2364f, 4.07271f, 13.7455f, 3.49089f)
                curveTo(14.0f, 3.39998f, 14.2545f, 3.34089f, 14.5091f, 3.31361f)
                curveTo(14.7636f, 3.28634f, 15.0182f, 3.27271f, 15.2727f, 3.27271f)
                curveTo(16.4727f, 3.27271f, 17.5f, 3.69998f, 18.3545f, 4.55452f)
                curveTo(19.2091f, 5.40907f, 19.6364f, 6.43634f, 19.6364f, 7.63634f)
                close()
            }
        }.build()
        return _group!!
    }
/**
 * Null until GroupIcon is first read; afterwards it holds the one built instance that the getter
 * returns.
 */
private var _group: ImageVector? = null
