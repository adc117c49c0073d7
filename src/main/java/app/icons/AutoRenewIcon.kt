/*
 * Supplies a vector drawing as an ImageVector that is built on demand: the first read of Icon runs
 * ImageVector.Builder with one filled path and stores the result in _icon, and later reads return
 * that stored instance. The path holds two closed subpaths, each a curved band ending in a pointed
 * head, filled in one opaque color.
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

public object AutoRenewIcon {
	public val Icon: ImageVector
		get() {
			if (_icon != null) return _icon!!
			// A 24 by 24 viewport on a 24 by 24 dp default size makes one path unit equal one dp;
			// drawn at 48 dp, each unit becomes 2 dp.
			_icon = ImageVector.Builder(
				name = "IgniteLight.IconFuncAutoRenew",
				defaultWidth = 24.dp,
				defaultHeight = 24.dp,
				viewportWidth = 24f,
				viewportHeight = 24f
			).apply {
				// With strokeLineWidth 0 and no stroke brush, only the fill is painted, so the
				// cap, join and miter settings have no visible effect.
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
					// An outer arc of radius about 8.73 around (11.73, 12), from (3, 12.05) up to
					// (11.73, 3.27), runs into the head tipped at (16.06, 4.36), then returns
					// along an inner arc of radius about 6.55, giving a band about 2.18 thick.
					moveTo(x = 4.2f, y = 16.4182f)
					curveTo(x1 = 3.8f, y1 = 15.7273f, x2 = 3.5f, y2 = 15.0182f, x3 = 3.3f, y3 = 14.2909f)
					curveTo(x1 = 3.1f, y1 = 13.5636f, x2 = 3f, y2 = 12.8182f, x3 = 3f, y3 = 12.0545f)
					curveTo(x1 = 3f, y1 = 9.61818f, x2 = 3.84545f, y2 = 7.54545f, x3 = 5.53636f, y3 = 5.83636f)
					curveTo(x1 = 7.22727f, y1 = 4.12727f, x2 = 9.29091f, y2 = 3.27273f, x3 = 11.7273f, y3 = 3.27273f)
					horizontalLineTo(x = 11.9182f)
					lineTo(x = 10.1727f, y = 1.52727f)
					lineTo(x = 11.7f, y = 0f)
					lineTo(x = 16.0636f, y = 4.36364f)
					lineTo(x = 11.7f, y = 8.72727f)
					lineTo(x = 10.1727f, y = 7.2f)
					lineTo(x = 11.9182f, y = 5.45455f)
					horizontalLineTo(x = 11.7273f)
					curveTo(x1 = 9.90909f, y1 = 5.45455f, x2 = 8.36364f, y2 = 6.09545f, x3 = 7.09091f, y3 = 7.37727f)
					curveTo(x1 = 5.81818f, y1 = 8.65909f, x2 = 5.18182f, y2 = 10.2182f, x3 = 5.18182f, y3 = 12.0545f)
					curveTo(x1 = 5.18182f, y1 = 12.5273f, x2 = 5.23636f, y2 = 12.9909f, x3 = 5.34545f, y3 = 13.4455f)
					curveTo(x1 = 5.45455f, y1 = 13.9f, x2 = 5.61818f, y2 = 14.3455f, x3 = 5.83636f, y3 = 14.7818f)
					lineTo(x = 4.2f, y = 16.4182f)
					close()
					// This subpath is the first one turned 180 degrees about (11.7273, 12): paired
					// points sum to (23.4545, 24), e.g. (4.2, 16.4182) with (19.2545, 7.5818), so
					// a shape change in one half needs the mirrored change in the other.
					moveTo(x = 11.7545f, y = 24f)
					lineTo(x = 7.39091f, y = 19.6364f)
					lineTo(x = 11.7545f, y = 15.2727f)
					lineTo(x = 13.2818f, y = 16.8f)
					lineTo(x = 11.5364f, y = 18.5455f)
					horizontalLineTo(x = 11.7273f)
					curveTo(x1 = 13.5455f, y1 = 18.5455f, x2 = 15.0909f, y2 = 17.9045f, x3 = 16.3636f, y3 = 16.6227f)
					curveTo(x1 = 17.6364f, y1 = 15.3409f, x2 = 18.2727f, y2 = 13.7818f, x3 = 18.2727f, y3 = 11.9455f)
					curveTo(x1 = 18.2727f, y1 = 11.4727f, x2 = 18.2182f, y2 = 11.0091f, x3 = 18.1091f, y3 = 10.5545f)
					curveTo(x1 = 18f, y1 = 10.1f, x2 = 17.8364f, y2 = 9.65455f, x3 = 17.6182f, y3 = 9.21818f)
					lineTo(x = 19.2545f, y = 7.58182f)
					curveTo(x1 = 19.6545f, y1 = 8.27273f, x2 = 19.9545f, y2 = 8.98182f, x3 = 20.1545f, y3 = 9.70909f)
					curveTo(x1 = 20.3545f, y1 = 10.4364f, x2 = 20.4545f, y2 = 11.1818f, x3 = 20.4545f, y3 = 11.9455f)
					curveTo(x1 = 20.4545f, y1 = 14.3818f, x2 = 19.6091f, y2 = 16.4545f, x3 = 17.9182f, y3 = 18.1636f)
					curveTo(x1 = 16.2273f, y1 = 19.8727f, x2 = 14.1636f, y2 = 20.7273f, x3 = 11.7273f, y3 = 20.7273f)
					horizontalLineTo(x = 11.5364f)
					lineTo(x = 13.2818f, y = 22.4727f)
					lineTo(x = 11.7545f, y = 24f)
					close()
				}
			}.build()
			return _icon!!
		}

	private var _icon: ImageVector? = null
}
