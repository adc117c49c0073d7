/*
 * Builds a 24 by 24 crossed-out card as one filled path on the first getIcon call and caches it
 * the same way, with its own fill color. The first subpath is the card piece above the diagonal
 * slash. The third is the card's left and bottom frame joined to the slash itself, and the second
 * punches a window out of that third region.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

public object CreditCardOffIcon {

	private var cachedIcon: ImageVector? = null

	@JvmStatic
	public fun getIcon(): ImageVector {
		if (cachedIcon != null) return cachedIcon!!

		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncCreditCardOff",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			addPath(
				pathData = PathData {
					// Every slanted edge in this subpath lies on y = x - 2.85, e.g. (14.85,12) to
					// (10.85,8), while the slash's upper edge lies on y = x. That leaves an
					// unpainted gap about 2 units wide (2.85 divided by the square root of 2).
					moveTo(21.7734f, 18.9242f)
					lineTo(19.9984f, 17.1492f)
					verticalLineTo(11.9992f)
					horizontalLineTo(14.8484f)
					lineTo(10.8484f, 7.99922f)
					horizontalLineTo(19.9984f)
					verticalLineTo(5.99922f)
					horizontalLineTo(8.84844f)
					lineTo(6.84844f, 3.99922f)
					horizontalLineTo(19.9984f)
					curveTo(20.5484f, 3.99922f, 21.0193f, 4.19505f, 21.4109f, 4.58672f)
					curveTo(21.8026f, 4.97839f, 21.9984f, 5.44922f, 21.9984f, 5.99922f)
					verticalLineTo(17.9992f)
					curveTo(21.9984f, 18.1659f, 21.9818f, 18.3284f, 21.9484f, 18.4867f)
					curveTo(21.9151f, 18.6451f, 21.8568f, 18.7909f, 21.7734f, 18.9242f)
					close()
					// This slanted edge lies on y = x + 2.85, the slash's lower edge. The loop
					// winds opposite to the third subpath that encloses it, so under non-zero fill
					// it stays unpainted.
					moveTo(9.14844f, 11.9992f)
					horizontalLineTo(3.99844f)
					verticalLineTo(17.9992f)
					horizontalLineTo(15.1484f)
					lineTo(9.14844f, 11.9992f)
					close()
					moveTo(20.4484f, 23.2992f)
					lineTo(17.1484f, 19.9992f)
					horizontalLineTo(3.99844f)
					curveTo(3.44844f, 19.9992f, 2.9776f, 19.8034f, 2.58594f, 19.4117f)
					curveTo(2.19427f, 19.0201f, 1.99844f, 18.5492f, 1.99844f, 17.9992f)
					verticalLineTo(5.99922f)
					curveTo(1.99844f, 5.44922f, 2.19427f, 4.97839f, 2.58594f, 4.58672f)
					curveTo(2.9776f, 4.19505f, 3.44844f, 3.99922f, 3.99844f, 3.99922f)
					lineTo(5.99844f, 5.99922f)
					horizontalLineTo(3.99844f)
					verticalLineTo(7.99922f)
					horizontalLineTo(5.14844f)
					// The slash band lies between y = x and y = x + 2.85 and runs from the
					// top-left corner to (21.87,21.87) and (20.45,23.3).
					lineTo(0.648438f, 3.49922f)
					lineTo(2.07344f, 2.07422f)
					lineTo(21.8734f, 21.8742f)
					lineTo(20.4484f, 23.2992f)
					close()
				},
				pathFillType = DefaultFillType,
				name = "",
				fill = SolidColor(Color(0xFF1C1B1F)),
				fillAlpha = 1f,
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 0f,
				strokeLineCap = DefaultStrokeLineCap,
				strokeLineJoin = DefaultStrokeLineJoin,
				strokeLineMiter = 4f,
			)
		}.build()

		cachedIcon = icon
		return icon
	}
}
