/*
 * Builds a minus-sign glyph as a 24dp ImageVector, made on the first getIcon call and cached for
 * later calls.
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

object RemoveIcon {
	private var cachedIcon: ImageVector? = null
	@JvmStatic
	fun getIcon(): ImageVector {
		val current = cachedIcon
		if (current != null) return current
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncRemove",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f
		).apply {
			// The fill is opaque black (0xFF000000), where the sibling icons use 0xFF222222. The
			// path is a single rectangle.
			path(
				fill = SolidColor(Color(0xFF000000)),
				fillAlpha = 1.0f,
				stroke = null,
				strokeAlpha = 1.0f,
				strokeLineWidth = 0.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.NonZero
			) {
				// A full-width bar from y 10 to 13.4286, about 3.43 units tall. Its middle sits at
				// about 11.71, slightly below the vertical centre.
				moveTo(x = 0.0f, y = 13.4286f)
				verticalLineTo(10.0f)
				horizontalLineTo(24.0f)
				verticalLineTo(13.4286f)
				horizontalLineTo(0.0f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
}
