/*
 * Builds a 24 by 24 left-pointing arrow as one filled path on the first getIcon call. It stores
 * the result in cachedIcon and hands that same ImageVector to every later call instead of
 * rebuilding it.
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

public object ArrowLeftIcon {

	private var cachedIcon: ImageVector? = null

	@JvmStatic
	public fun getIcon(): ImageVector {
		if (cachedIcon != null) return cachedIcon!!

		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncArrowLeft",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			addPath(
				pathData = PathData {
					// The tip is at (0,12), and the head's flat back is x=9 from y=4 to y=20. The
					// shaft runs from x=9 to the right edge between y=10 and y=14, a bar 4 units
					// thick.
					moveTo(0f, 12f)
					lineTo(9f, 4f)
					verticalLineTo(10f)
					horizontalLineTo(24f)
					verticalLineTo(14f)
					horizontalLineTo(9f)
					verticalLineTo(20f)
					lineTo(0f, 12f)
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

		// The field is assigned only after build() returns, so if building throws, the field stays
		// null and the next call builds again.
		cachedIcon = icon
		return icon
	}
}
