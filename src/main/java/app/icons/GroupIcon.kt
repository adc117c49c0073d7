/*
 * Builds an ImageVector on demand: the Icon getter creates it from one filled path on the first
 * read, stores it in _icon and returns that same instance afterwards. The path has four closed
 * subpaths, a large head and shoulders figure on the left and a narrower partial figure to its
 * right. All four are wound clockwise on screen, so each is filled rather than cut out of another.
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

public object GroupIcon {
	public val Icon: ImageVector
		get() {
			if (_icon != null) return _icon!!
			_icon = ImageVector.Builder(
				name = "IgniteLight.IconFuncGroup",
				defaultWidth = 24.dp,
				defaultHeight = 24.dp,
				viewportWidth = 24f,
				viewportHeight = 24f
			).apply {
				path(
					fill = SolidColor(Color(0xFF222222)),
					fillAlpha = 1f,
					strokeAlpha = 1f,
					strokeLineWidth = 0f,
					strokeLineCap = DefaultStrokeLineCap,
					strokeLineJoin = DefaultStrokeLineJoin,
					strokeLineMiter = 4f,
					pathFillType = DefaultFillType
				) {
					// The shoulder shape spans x 0 to 17.4545 and is mirror-symmetric about x
					// 8.7273, the same centre as the head below; it peaks at y 13.09 and stands on
					// a flat base at y 20.73.
					moveTo(x = 0f, y = 20.7273f)
					verticalLineTo(y = 17.6727f)
					curveTo(x1 = 0f, y1 = 17.0545f, x2 = 0.159091f, y2 = 16.4863f, x3 = 0.477273f, y3 = 15.9682f)
					curveTo(x1 = 0.795455f, y1 = 15.45f, x2 = 1.21818f, y2 = 15.0545f, x3 = 1.74545f, y3 = 14.7818f)
					curveTo(x1 = 2.87273f, y1 = 14.2182f, x2 = 4.01818f, y2 = 13.7954f, x3 = 5.18182f, y3 = 13.5136f)
					curveTo(x1 = 6.34545f, y1 = 13.2318f, x2 = 7.52727f, y2 = 13.0909f, x3 = 8.72727f, y3 = 13.0909f)
					curveTo(x1 = 9.92727f, y1 = 13.0909f, x2 = 11.1091f, y2 = 13.2318f, x3 = 12.2727f, y3 = 13.5136f)
					curveTo(x1 = 13.4364f, y1 = 13.7954f, x2 = 14.5818f, y2 = 14.2182f, x3 = 15.7091f, y3 = 14.7818f)
					curveTo(x1 = 16.2364f, y1 = 15.0545f, x2 = 16.6591f, y2 = 15.45f, x3 = 16.9773f, y3 = 15.9682f)
					curveTo(x1 = 17.2955f, y1 = 16.4863f, x2 = 17.4545f, y2 = 17.0545f, x3 = 17.4545f, y3 = 17.6727f)
					verticalLineTo(y = 20.7273f)
					horizontalLineTo(x = 0f)
					close()
					// The second base runs from x 19.6364 to 24, which leaves a 2.18-unit gap to
					// the first base at the bottom; its upper left edge bends in to (17.07,
					// 13.25), staying clear of the first base's right shoulder.
					moveTo(x = 19.6364f, y = 20.7273f)
					verticalLineTo(y = 17.4545f)
					curveTo(x1 = 19.6364f, y1 = 16.6545f, x2 = 19.4136f, y2 = 15.8863f, x3 = 18.9682f, y3 = 15.15f)
					curveTo(x1 = 18.5227f, y1 = 14.4136f, x2 = 17.8909f, y2 = 13.7818f, x3 = 17.0727f, y3 = 13.2545f)
					curveTo(x1 = 18f, y1 = 13.3636f, x2 = 18.8727f, y2 = 13.55f, x3 = 19.6909f, y3 = 13.8136f)
					curveTo(x1 = 20.5091f, y1 = 14.0773f, x2 = 21.2727f, y2 = 14.4f, x3 = 21.9818f, y3 = 14.7818f)
					curveTo(x1 = 22.6364f, y1 = 15.1454f, x2 = 23.1364f, y2 = 15.55f, x3 = 23.4818f, y3 = 15.9954f)
					curveTo(x1 = 23.8273f, y1 = 16.4409f, x2 = 24f, y2 = 16.9273f, x3 = 24f, y3 = 17.4545f)
					verticalLineTo(y = 20.7273f)
					horizontalLineTo(x = 19.6364f)
					close()
					// The head is a circle of radius 4.3636 around (8.7273, 7.6363), traced from
					// its lowest point at y 12, which leaves 1.09 units above the shoulder peak at
					// 13.09.
					moveTo(x = 8.72727f, y = 12f)
					curveTo(x1 = 7.52727f, y1 = 12f, x2 = 6.5f, y2 = 11.5727f, x3 = 5.64545f, y3 = 10.7182f)
					curveTo(x1 = 4.79091f, y1 = 9.86361f, x2 = 4.36364f, y2 = 8.83634f, x3 = 4.36364f, y3 = 7.63634f)
					curveTo(x1 = 4.36364f, y1 = 6.43634f, x2 = 4.79091f, y2 = 5.40907f, x3 = 5.64545f, y3 = 4.55452f)
					curveTo(x1 = 6.5f, y1 = 3.69998f, x2 = 7.52727f, y2 = 3.27271f, x3 = 8.72727f, y3 = 3.27271f)
					curveTo(x1 = 9.92727f, y1 = 3.27271f, x2 = 10.9545f, y2 = 3.69998f, x3 = 11.8091f, y3 = 4.55452f)
					curveTo(x1 = 12.6636f, y1 = 5.40907f, x2 = 13.0909f, y2 = 6.43634f, x3 = 13.0909f, y3 = 7.63634f)
					curveTo(x1 = 13.0909f, y1 = 8.83634f, x2 = 12.6636f, y2 = 9.86361f, x3 = 11.8091f, y3 = 10.7182f)
					curveTo(x1 = 10.9545f, y1 = 11.5727f, x2 = 9.92727f, y2 = 12f, x3 = 8.72727f, y3 = 12f)
					close()
					// The second head keeps the same radius and centre height around (15.2727,
					// 7.6363), but its left side is a concave curve from (13.75, 11.78) through
					// (15.27, 7.64) to (13.75, 3.49), stopping 0.66 short of the first head's
					// right edge at 13.09.
					moveTo(x = 19.6364f, y = 7.63634f)
					curveTo(x1 = 19.6364f, y1 = 8.83634f, x2 = 19.2091f, y2 = 9.86361f, x3 = 18.3545f, y3 = 10.7182f)
					curveTo(x1 = 17.5f, y1 = 11.5727f, x2 = 16.4727f, y2 = 12f, x3 = 15.2727f, y3 = 12f)
					// Two short curves, one near y 12 and one near y 3.3, join the outer arc to
					// the ends of the concave left side.
					curveTo(x1 = 15.0727f, y1 = 12f, x2 = 14.8182f, y2 = 11.9773f, x3 = 14.5091f, y3 = 11.9318f)
					curveTo(x1 = 14.2f, y1 = 11.8863f, x2 = 13.9455f, y2 = 11.8363f, x3 = 13.7455f, y3 = 11.7818f)
					curveTo(x1 = 14.2364f, y1 = 11.2f, x2 = 14.6136f, y2 = 10.5545f, x3 = 14.8773f, y3 = 9.84543f)
					curveTo(x1 = 15.1409f, y1 = 9.13634f, x2 = 15.2727f, y2 = 8.39998f, x3 = 15.2727f, y3 = 7.63634f)
					curveTo(x1 = 15.2727f, y1 = 6.8727f, x2 = 15.1409f, y2 = 6.13634f, x3 = 14.8773f, y3 = 5.42725f)
					curveTo(x1 = 14.6136f, y1 = 4.71816f, x2 = 14.2364f, y2 = 4.07271f, x3 = 13.7455f, y3 = 3.49089f)
					curveTo(x1 = 14f, y1 = 3.39998f, x2 = 14.2545f, y2 = 3.34089f, x3 = 14.5091f, y3 = 3.31361f)
					curveTo(x1 = 14.7636f, y1 = 3.28634f, x2 = 15.0182f, y2 = 3.27271f, x3 = 15.2727f, y3 = 3.27271f)
					curveTo(x1 = 16.4727f, y1 = 3.27271f, x2 = 17.5f, y2 = 3.69998f, x3 = 18.3545f, y3 = 4.55452f)
					curveTo(x1 = 19.2091f, y1 = 5.40907f, x2 = 19.6364f, y2 = 6.43634f, x3 = 19.6364f, y3 = 7.63634f)
					close()
				}
			}.build()
			return _icon!!
		}

	private var _icon: ImageVector? = null
}
