/*
 * Builds a solid five-pointed star as a 24dp ImageVector on the first getIcon call and returns it
 * from the cached field afterwards.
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

object FillStarIcon {
	private var cachedIcon: ImageVector? = null
	@JvmStatic
	fun getIcon(): ImageVector {
		val current = cachedIcon
		if (current != null) return current
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncFillStar",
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
				// Ten vertices alternate inner corners and outer tips, starting at the inner
				// corner (8.33, 7.96). The tips are at (12, 0), (24, 9.17), (19.42, 24), (4.58,
				// 24) and (0, 9.17).
				moveTo(x = 8.332f, y = 7.95724f)
				lineTo(12.0f, 0.0f)
				lineTo(15.6679f, 7.95829f)
				lineTo(24.0f, 9.16745f)
				lineTo(17.936f, 15.2942f)
				lineTo(19.416f, 23.999f)
				lineTo(12.0f, 19.829f)
				lineTo(4.584f, 24.0f)
				lineTo(6.064f, 15.2952f)
				lineTo(0.0f, 9.16745f)
				// Repeats the start point, so close() adds no further edge.
				lineTo(8.332f, 7.95724f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
}
