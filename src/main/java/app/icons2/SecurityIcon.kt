/*
 * Builds a 24 by 24 shield as one filled path on the first getIcon call and returns the cached
 * ImageVector on later calls. The second subpath carves the inside, so only the border and two
 * opposite quarters stay painted.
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

public object SecurityIcon {

	private var cachedIcon: ImageVector? = null

	@JvmStatic
	public fun getIcon(): ImageVector {
		if (cachedIcon != null) return cachedIcon!!

		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncSecurity",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			addPath(
				pathData = PathData {
					// The outline goes from the bottom point (11.6,24) to the top point (11.6,0).
					// Straight shoulders run down to y=3.6 at x=2 and x=21.2, then the sides curve
					// back to the bottom.
					moveTo(11.6f, 24f)
					curveTo(8.82f, 23.3f, 6.525f, 21.705f, 4.715f, 19.215f)
					curveTo(2.905f, 16.725f, 2f, 13.96f, 2f, 10.92f)
					verticalLineTo(3.6f)
					lineTo(11.6f, 0f)
					lineTo(21.2f, 3.6f)
					verticalLineTo(10.92f)
					curveTo(21.2f, 13.96f, 20.295f, 16.725f, 18.485f, 19.215f)
					curveTo(16.675f, 21.705f, 14.38f, 23.3f, 11.6f, 24f)
					close()
					// This loop passes through the centre (11.6,12) twice, covering the
					// lower-right and upper-left quarters. Both quarters wind against the outline
					// and stay unpainted, while the upper-right and lower-left quarters stay
					// solid. The left border is 4.4 - 2 = 2.4 units wide.
					moveTo(11.6f, 21.48f)
					curveTo(13.54f, 20.88f, 15.16f, 19.695f, 16.46f, 17.925f)
					curveTo(17.76f, 16.155f, 18.52f, 14.18f, 18.74f, 12f)
					horizontalLineTo(11.6f)
					verticalLineTo(2.55f)
					lineTo(4.4f, 5.25f)
					verticalLineTo(11.46f)
					curveTo(4.4f, 11.6f, 4.42f, 11.78f, 4.46f, 12f)
					horizontalLineTo(11.6f)
					verticalLineTo(21.48f)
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
