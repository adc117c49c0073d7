/*
 * Builds a solid downward arrow as a 24dp ImageVector on the first getIcon call and returns the
 * stored instance on later calls.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ArrowDownIcon {
	private var cachedIcon: ImageVector? = null
	@JvmStatic
	fun getIcon(): ImageVector {
		val current = cachedIcon
		if (current != null) return current
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncArrowDown",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f
		).apply {
			path(
				fill = SolidColor(Color(0xFF222222)),
				fillAlpha = 1.0f,
				stroke = null,
				strokeAlpha = 1.0f,
				strokeLineWidth = 0.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.NonZero
			) {
				// Starts at the tip (12, 24) and goes up the left edge of the head. The head spans
				// x 4 to 20 and y 15 to 24, and the shaft spans x 10 to 14 up to the top edge.
				moveTo(x = 12.0f, y = 24.0f)
				lineTo(4.0f, 15.0f)
				horizontalLineTo(10.0f)
				verticalLineTo(0.0f)
				horizontalLineTo(14.0f)
				verticalLineTo(15.0f)
				horizontalLineTo(20.0f)
				// Returns explicitly to the start point before close(), so close adds no extra
				// segment.
				lineTo(12.0f, 24.0f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
}
