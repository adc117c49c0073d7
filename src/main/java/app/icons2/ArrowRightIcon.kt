/*
 * Builds a 24 by 24 right-pointing arrow path on first request, keeps it in cachedIcon, and
 * returns that stored ImageVector from then on.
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

public object ArrowRightIcon {

	private var cachedIcon: ImageVector? = null

	@JvmStatic
	public fun getIcon(): ImageVector {
		if (cachedIcon != null) return cachedIcon!!

		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncArrowRight",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			addPath(
				pathData = PathData {
					// The tip is at (24,12), and the head's back edge is x=15 from y=4 to y=20.
					// The 4-unit shaft between y=10 and y=14 reaches x=0, so each x of the left
					// arrow becomes 24 minus x here.
					moveTo(24f, 12f)
					lineTo(15f, 4f)
					verticalLineTo(10f)
					horizontalLineTo(0f)
					verticalLineTo(14f)
					horizontalLineTo(15f)
					verticalLineTo(20f)
					lineTo(24f, 12f)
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

		// This is the only write to the field, so after the first successful build later calls
		// never reach the builder.
		cachedIcon = icon
		return icon
	}
}
