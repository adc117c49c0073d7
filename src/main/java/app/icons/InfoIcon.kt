/*
 * Builds a one-path ImageVector on the first read of Icon, keeps it in _icon and returns the
 * stored instance afterwards. The path fills two closed subpaths: a circle above a vertical bar.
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

public object InfoIcon {
	public val Icon: ImageVector
		get() {
			if (_icon != null) return _icon!!
			_icon = ImageVector.Builder(
				name = "IgniteLight.IconFuncInfo",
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
					// The circle has radius 2.6667 around (12.1667, 2.7667) and is drawn as eight
					// curves of 45 degrees each, with x ranging from 9.5 to 14.8333.
					moveTo(x = 12.1667f, y = 5.43331f)
					curveTo(x1 = 11.4333f, y1 = 5.43331f, x2 = 10.8056f, y2 = 5.1722f, x3 = 10.2833f, y3 = 4.64998f)
					curveTo(x1 = 9.76111f, y1 = 4.12775f, x2 = 9.5f, y2 = 3.49998f, x3 = 9.5f, y3 = 2.76664f)
					curveTo(x1 = 9.5f, y1 = 2.03331f, x2 = 9.76111f, y2 = 1.40553f, x3 = 10.2833f, y3 = 0.883309f)
					curveTo(x1 = 10.8056f, y1 = 0.361087f, x2 = 11.4333f, y2 = 0.0999756f, x3 = 12.1667f, y3 = 0.0999756f)
					curveTo(x1 = 12.9f, y1 = 0.0999756f, x2 = 13.5278f, y2 = 0.361087f, x3 = 14.05f, y3 = 0.883309f)
					curveTo(x1 = 14.5722f, y1 = 1.40553f, x2 = 14.8333f, y2 = 2.03331f, x3 = 14.8333f, y3 = 2.76664f)
					curveTo(x1 = 14.8333f, y1 = 3.49998f, x2 = 14.5722f, y2 = 4.12775f, x3 = 14.05f, y3 = 4.64998f)
					curveTo(x1 = 13.5278f, y1 = 5.1722f, x2 = 12.9f, y2 = 5.43331f, x3 = 12.1667f, y3 = 5.43331f)
					close()
					// The bar is 4 units wide, from x 10.1667 to 14.1667, so its centre at 12.1667
					// matches the circle's; the circle's bottom at 5.4333 and the bar's top at 8.1
					// are 2.6667 apart, equal to the circle's radius.
					moveTo(x = 10.1667f, y = 24.1f)
					verticalLineTo(y = 8.09998f)
					horizontalLineTo(x = 14.1667f)
					verticalLineTo(y = 24.1f)
					horizontalLineTo(x = 10.1667f)
					close()
				}
			}.build()
			return _icon!!
		}

	private var _icon: ImageVector? = null
}
