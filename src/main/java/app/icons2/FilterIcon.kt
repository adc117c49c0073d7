/*
 * Builds a 24 by 24 funnel as a single filled path the first time getIcon is called, and returns
 * that cached ImageVector on each later call.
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

public object FilterIcon {

	private var cachedIcon: ImageVector? = null

	@JvmStatic
	public fun getIcon(): ImageVector {
		if (cachedIcon != null) return cachedIcon!!

		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncFilter",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			addPath(
				pathData = PathData {
					// The top edge spans x 1 to 23 at y=0, and both sides narrow to the stem, x 10
					// to 14, at y=15.094. The stem's bottom slants from (14,24) up to (10,21), so
					// its right side is 3 units longer than its left.
					moveTo(1f, 0f)
					horizontalLineTo(23f)
					lineTo(14f, 15.094f)
					verticalLineTo(24f)
					lineTo(10f, 21f)
					verticalLineTo(15.094f)
					lineTo(1f, 0f)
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
