/*
 * Builds an ImageVector of three filled shapes stacked top to bottom and caches it in _icon, so
 * only the first read of Icon runs the builder. The shapes do not overlap: a trapezoid from y 0 to
 * 2, a bar from y 2 to 4 and a body from y 6.5 to 24.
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

public object DeleteIcon {
	public val Icon: ImageVector
		get() {
			if (_icon != null) return _icon!!
			_icon = ImageVector.Builder(
				name = "IgniteLight.IconFuncDelete",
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
					moveTo(x = 4f, y = 6.5f)
					horizontalLineTo(x = 20f)
					verticalLineTo(y = 22f)
					// The bottom corners are quarter circles of radius 2; the control offset
					// 1.1046 is 2 × 0.5523, the usual cubic approximation of a circular arc.
					curveTo(x1 = 20f, y1 = 23.1046f, x2 = 19.1046f, y2 = 24f, x3 = 18f, y3 = 24f)
					horizontalLineTo(x = 6f)
					curveTo(x1 = 4.89543f, y1 = 24f, x2 = 4f, y2 = 23.1046f, x3 = 4f, y3 = 22f)
					verticalLineTo(y = 6.5f)
					close()
					// All three subpaths wind the same way, so under the nonzero rule none of them
					// cuts a hole in another.
					moveTo(x = 17f, y = 2f)
					horizontalLineTo(x = 7f)
					lineTo(x = 8f, y = 0f)
					horizontalLineTo(x = 16f)
					lineTo(x = 17f, y = 2f)
					close()
					moveTo(x = 4f, y = 2f)
					horizontalLineTo(x = 20f)
					curveTo(x1 = 20.5523f, y1 = 2f, x2 = 21f, y2 = 2.44772f, x3 = 21f, y3 = 3f)
					verticalLineTo(y = 4f)
					horizontalLineTo(x = 3f)
					verticalLineTo(y = 3f)
					curveTo(x1 = 3f, y1 = 2.44772f, x2 = 3.44772f, y2 = 2f, x3 = 4f, y3 = 2f)
					close()
				}
			}.build()
			return _icon!!
		}

	private var _icon: ImageVector? = null
}
