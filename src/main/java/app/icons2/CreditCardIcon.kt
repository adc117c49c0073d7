/*
 * Builds a 24 by 24 card from three subpaths in one filled path the first time getIcon runs, then
 * returns the cached ImageVector on each later call. The outer rounded rectangle is painted. The
 * two inner rectangles wind the opposite way, so the default non-zero fill leaves them empty.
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

public object CreditCardIcon {

	private var cachedIcon: ImageVector? = null

	@JvmStatic
	public fun getIcon(): ImageVector {
		if (cachedIcon != null) return cachedIcon!!

		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncCreditCard",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			// Only the fill is drawn: stroke is null, so the stroke width, cap, join and miter
			// arguments have no visible effect.
			addPath(
				pathData = PathData {
					// The outer card spans x 0 to 24 and y 2.4 to 21.6. Each corner is a pair of
					// cubic curves that cuts 2.4 units off both edges, e.g. from (24,19.2) to
					// (21.6,21.6).
					moveTo(24f, 4.80002f)
					verticalLineTo(19.2f)
					curveTo(24f, 19.86f, 23.765f, 20.425f, 23.295f, 20.895f)
					curveTo(22.825f, 21.365f, 22.26f, 21.6f, 21.6f, 21.6f)
					horizontalLineTo(2.4f)
					curveTo(1.74f, 21.6f, 1.175f, 21.365f, 0.705f, 20.895f)
					curveTo(0.235f, 20.425f, 0f, 19.86f, 0f, 19.2f)
					verticalLineTo(4.80002f)
					curveTo(0f, 4.14002f, 0.235f, 3.57502f, 0.705f, 3.10502f)
					curveTo(1.175f, 2.63502f, 1.74f, 2.40002f, 2.4f, 2.40002f)
					horizontalLineTo(21.6f)
					curveTo(22.26f, 2.40002f, 22.825f, 2.63502f, 23.295f, 3.10502f)
					curveTo(23.765f, 3.57502f, 24f, 4.14002f, 24f, 4.80002f)
					close()
					// This is the hole for the top strip, y 4.8 to 7.2. The painted bar left
					// between this hole and the next one covers y 7.2 to 12.
					moveTo(2.4f, 7.20002f)
					horizontalLineTo(21.6f)
					verticalLineTo(4.80002f)
					horizontalLineTo(2.4f)
					verticalLineTo(7.20002f)
					close()
					moveTo(2.4f, 12f)
					verticalLineTo(19.2f)
					horizontalLineTo(21.6f)
					verticalLineTo(12f)
					horizontalLineTo(2.4f)
					close()
				},
				pathFillType = DefaultFillType,
				name = "",
				fill = SolidColor(Color(0xFF222222)),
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
