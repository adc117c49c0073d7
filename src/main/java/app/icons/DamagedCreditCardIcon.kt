/*
 * Builds an ImageVector on the first read of Icon, caches it in _icon and returns that instance on
 * every later read. It has two separately filled paths: a rounded rectangle outline with its lower
 * right area left open and a band cut out near the top, and a ring-shaped arc with a square corner
 * piece sitting in that open area.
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

public object DamagedCreditCardIcon {
	public val Icon: ImageVector
		get() {
			if (_icon != null) return _icon!!
			_icon = ImageVector.Builder(
				name = "IgniteLight.IconFuncDamagedCreditCard",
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
					// The outline is traced up the left side and across the top, then turns back
					// at (21.82, 10.73) to x 2.18 and runs down, so below y 10.73 only a 2.18-wide
					// left strip and the band from y 17.27 to 19.45, reaching x 13.09, stay
					// filled.
					moveTo(x = 2.18182f, y = 19.4545f)
					curveTo(x1 = 1.58182f, y1 = 19.4545f, x2 = 1.06818f, y2 = 19.2409f, x3 = 0.640909f, y3 = 18.8136f)
					curveTo(x1 = 0.213636f, y1 = 18.3864f, x2 = 0f, y2 = 17.8727f, x3 = 0f, y3 = 17.2727f)
					verticalLineTo(y = 4.18182f)
					curveTo(x1 = 0f, y1 = 3.58182f, x2 = 0.213636f, y2 = 3.06818f, x3 = 0.640909f, y3 = 2.64091f)
					curveTo(x1 = 1.06818f, y1 = 2.21364f, x2 = 1.58182f, y2 = 2f, x3 = 2.18182f, y3 = 2f)
					horizontalLineTo(x = 19.6364f)
					curveTo(x1 = 20.2364f, y1 = 2f, x2 = 20.75f, y2 = 2.21364f, x3 = 21.1773f, y3 = 2.64091f)
					curveTo(x1 = 21.6045f, y1 = 3.06818f, x2 = 21.8182f, y2 = 3.58182f, x3 = 21.8182f, y3 = 4.18182f)
					verticalLineTo(y = 10.7273f)
					horizontalLineTo(x = 2.18182f)
					verticalLineTo(y = 17.2727f)
					horizontalLineTo(x = 13.0909f)
					verticalLineTo(y = 19.4545f)
					horizontalLineTo(x = 2.18182f)
					close()
					// This rectangle, x 2.18 to 19.64 by y 4.18 to 6.36, runs opposite to the
					// outline; under the default nonzero fill rule the windings cancel, leaving it
					// clear instead of filled.
					moveTo(x = 2.18182f, y = 6.36364f)
					horizontalLineTo(x = 19.6364f)
					verticalLineTo(y = 4.18182f)
					horizontalLineTo(x = 2.18182f)
					verticalLineTo(y = 6.36364f)
					close()
				}
				// This is a separate path, so its fill is computed apart from the outline's
				// winding; it covers x 15 to 24 and y 13 to 21.73, the area the outline leaves
				// open.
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
					// An outer arc of radius about 4.37 and an inner arc of radius about 2.59,
					// both around (19.63, 17.37), make a band about 1.78 thick.
					moveTo(x = 19.6336f, y = 21.73f)
					curveTo(x1 = 18.6049f, y1 = 21.73f, x2 = 17.7036f, y2 = 21.4186f, x3 = 16.9297f, y3 = 20.7959f)
					curveTo(x1 = 16.1558f, y1 = 20.1732f, x2 = 15.6569f, y2 = 19.4062f, x3 = 15.4329f, y3 = 18.4949f)
					horizontalLineTo(x = 17.3909f)
					curveTo(x1 = 17.5544f, y1 = 18.914f, x2 = 17.8349f, y2 = 19.2619f, x3 = 18.2325f, y3 = 19.5385f)
					curveTo(x1 = 18.6301f, y1 = 19.8151f, x2 = 19.0971f, y2 = 19.9534f, x3 = 19.6336f, y3 = 19.9534f)
					curveTo(x1 = 20.3467f, y1 = 19.9534f, x2 = 20.9564f, y2 = 19.7003f, x3 = 21.4626f, y3 = 19.1941f)
					curveTo(x1 = 21.9689f, y1 = 18.6878f, x2 = 22.222f, y2 = 18.0781f, x3 = 22.222f, y3 = 17.365f)
					curveTo(x1 = 22.222f, y1 = 16.6441f, x2 = 21.9708f, y2 = 16.0325f, x3 = 21.4685f, y3 = 15.5301f)
					curveTo(x1 = 20.9661f, y1 = 15.0277f, x2 = 20.3545f, y2 = 14.7766f, x3 = 19.6336f, y3 = 14.7766f)
					curveTo(x1 = 19.3042f, y1 = 14.7766f, x2 = 19.0005f, y2 = 14.8294f, x3 = 18.7224f, y3 = 14.9351f)
					curveTo(x1 = 18.4443f, y1 = 15.0408f, x2 = 18.2055f, y2 = 15.1894f, x3 = 18.0061f, y3 = 15.381f)
					// The L-shaped corner spans x 15 to 19.02 and y 13.14 to 17.16, and both of
					// its arms are 1.78 thick to match the band.
					horizontalLineTo(x = 19.0175f)
					verticalLineTo(y = 17.1576f)
					horizontalLineTo(x = 15f)
					verticalLineTo(y = 13.1401f)
					horizontalLineTo(x = 16.7766f)
					verticalLineTo(y = 14.0724f)
					curveTo(x1 = 17.1406f, y1 = 13.7455f, x2 = 17.5686f, y2 = 13.485f, x3 = 18.0605f, y3 = 13.291f)
					curveTo(x1 = 18.5523f, y1 = 13.097f, x2 = 19.0767f, y2 = 13f, x3 = 19.6336f, y3 = 13f)
					curveTo(x1 = 20.8467f, y1 = 13f, x2 = 21.8774f, y2 = 13.4242f, x3 = 22.7259f, y3 = 14.2727f)
					curveTo(x1 = 23.5743f, y1 = 15.1211f, x2 = 23.9986f, y2 = 16.1519f, x3 = 23.9986f, y3 = 17.365f)
					curveTo(x1 = 23.9986f, y1 = 18.5703f, x2 = 23.5743f, y2 = 19.5991f, x3 = 22.7259f, y3 = 20.4515f)
					curveTo(x1 = 21.8774f, y1 = 21.3038f, x2 = 20.8467f, y2 = 21.73f, x3 = 19.6336f, y3 = 21.73f)
					close()
				}
			}.build()
			return _icon!!
		}

	private var _icon: ImageVector? = null
}
