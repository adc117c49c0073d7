/*
 * Builds an ImageVector on demand and caches it in _icon, so only the first read of Icon runs the
 * builder. One filled path holds four closed subpaths. On the left is a downward arrow; on the
 * right, a narrow stem shape sits below a rounded loop shape whose inner counter is cut out.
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

public object Sort91Icon {
	public val Icon: ImageVector
		get() {
			if (_icon != null) return _icon!!
			_icon = ImageVector.Builder(
				name = "IgniteLight.IconFuncSort91",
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
					// The shaft runs from x 4 to 8 and from y 2 to 14; the head is 12 wide, from x
					// 0 to 12, with its tip at (6, 22), so the whole arrow is centred on x 6.
					moveTo(x = 6f, y = 22f)
					lineTo(x = 12f, y = 14f)
					horizontalLineTo(x = 8f)
					verticalLineTo(y = 2f)
					horizontalLineTo(x = 4f)
					verticalLineTo(y = 14f)
					horizontalLineTo(x = 0f)
					lineTo(x = 6f, y = 22f)
					close()
					// The stem is 1.407 wide (x 20.07 to 21.477) and runs from y 15.02 to 22, with
					// a short flag stepping left to x 18.43.
					moveTo(x = 18.43f, y = 17.186f)
					verticalLineTo(y = 16.252f)
					curveTo(x1 = 18.782f, y1 = 16.237f, x2 = 20.331f, y2 = 16.281f, x3 = 20.331f, y3 = 15.02f)
					horizontalLineTo(x = 21.477f)
					verticalLineTo(y = 22f)
					horizontalLineTo(x = 20.07f)
					verticalLineTo(y = 17.186f)
					horizontalLineTo(x = 18.43f)
					close()
					// The outer outline of the rounded shape spans x 16.7 to 24 and y 2 to 13.2
					// and is traced top, right, bottom, then left, which is clockwise on screen.
					moveTo(x = 17.503f, y = 3.089f)
					curveTo(x1 = 18.149f, y1 = 2.395f, x2 = 19.15f, y2 = 2f, x3 = 20.169f, y3 = 2f)
					curveTo(x1 = 21.488f, y1 = 2f, x2 = 22.836f, y2 = 2.663f, x3 = 23.48f, y3 = 4.194f)
					curveTo(x1 = 23.826f, y1 = 5.018f, x2 = 24f, y2 = 6.101f, x3 = 24f, y3 = 7.445f)
					curveTo(x1 = 24f, y1 = 10.493f, x2 = 23.053f, y2 = 13.202f, x3 = 20.006f, y3 = 13.202f)
					curveTo(x1 = 18.4f, y1 = 13.202f, x2 = 16.907f, y2 = 12.234f, x3 = 16.718f, y3 = 10.39f)
					horizontalLineTo(x = 18.83f)
					curveTo(x1 = 18.929f, y1 = 11.018f, x2 = 19.372f, y2 = 11.461f, x3 = 20.102f, y3 = 11.461f)
					curveTo(x1 = 21.547f, y1 = 11.461f, x2 = 21.795f, y2 = 9.86f, x3 = 21.865f, y3 = 8.434f)
					curveTo(x1 = 20.832f, y1 = 9.733f, x2 = 18.759f, y2 = 9.584f, x3 = 17.499f, y3 = 8.46f)
					curveTo(x1 = 16.111f, y1 = 7.222f, x2 = 16.208f, y2 = 4.48f, x3 = 17.503f, y3 = 3.089f)
					close()
					// The inner counter is traced right, top, left, then bottom, opposite to the
					// outline above, so the default nonzero fill rule leaves it empty; reversing
					// either loop's order would fill the counter in.
					moveTo(x = 21.069f, y = 7.371f)
					curveTo(x1 = 21.55f, y1 = 7.063f, x2 = 21.791f, y2 = 6.53f, x3 = 21.791f, y3 = 5.772f)
					curveTo(x1 = 21.791f, y1 = 5.162f, x2 = 21.648f, y2 = 4.679f, x3 = 21.363f, y3 = 4.321f)
					curveTo(x1 = 21.078f, y1 = 3.964f, x2 = 20.687f, y2 = 3.785f, x3 = 20.191f, y3 = 3.785f)
					curveTo(x1 = 19.829f, y1 = 3.785f, x2 = 19.52f, y2 = 3.887f, x3 = 19.261f, y3 = 4.09f)
					curveTo(x1 = 18.855f, y1 = 4.407f, x2 = 18.652f, y2 = 4.945f, x3 = 18.652f, y3 = 5.704f)
					curveTo(x1 = 18.652f, y1 = 6.344f, x2 = 18.782f, y2 = 6.823f, x3 = 19.043f, y3 = 7.143f)
					curveTo(x1 = 19.303f, y1 = 7.463f, x2 = 19.703f, y2 = 7.623f, x3 = 20.244f, y3 = 7.623f)
					curveTo(x1 = 20.537f, y1 = 7.624f, x2 = 20.812f, y2 = 7.539f, x3 = 21.069f, y3 = 7.371f)
					close()
				}
			}.build()
			return _icon!!
		}

	private var _icon: ImageVector? = null
}
