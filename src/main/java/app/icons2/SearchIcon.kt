/*
 * Builds a magnifying-glass glyph as a 24dp ImageVector, created once by getIcon and then reused.
 * One NonZero path holds the lens with its handle, plus an inner circle wound the other way that
 * turns the lens into a ring.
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

object SearchIcon {
	private var cachedIcon: ImageVector? = null
	@JvmStatic
	fun getIcon(): ImageVector {
		val current = cachedIcon
		if (current != null) return current
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncSearch",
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
				// Starts at the handle's end (24, 21.65) and runs to (17.75, 15.44). It then
				// traces the outer lens, centre about (9.81, 9.73) and radius about 9.8, back to
				// (15.34, 17.76) and out to (21.63, 24).
				moveTo(x = 24.0f, y = 21.646f)
				lineTo(17.7452f, 15.441f)
				curveTo(18.9215f, 13.836f, 19.6171f, 11.862f, 19.6171f, 9.73001f)
				curveTo(19.6171f, 4.365f, 15.2171f, 0.0f, 9.80804f, 0.0f)
				curveTo(4.40001f, 0.0f, 0.0f, 4.365f, 0.0f, 9.73001f)
				curveTo(0.0f, 15.096f, 4.40001f, 19.4599f, 9.80804f, 19.4599f)
				curveTo(11.8584f, 19.4599f, 13.7625f, 18.833f, 15.3391f, 17.7619f)
				lineTo(21.627f, 24.0f)
				lineTo(24.0f, 21.646f)
				close()
				// Inner circle of radius about 6.9, wound opposite to the outer lens, so the ring
				// is about 2.88 units thick (9.81 − 6.93).
				moveTo(x = 2.87689f, y = 9.73001f)
				curveTo(2.87689f, 5.938f, 5.98663f, 2.853f, 9.80904f, 2.853f)
				curveTo(13.6315f, 2.853f, 16.7412f, 5.938f, 16.7412f, 9.73001f)
				curveTo(16.7412f, 13.522f, 13.6315f, 16.6069f, 9.80904f, 16.6069f)
				curveTo(5.98563f, 16.6069f, 2.87689f, 13.522f, 2.87689f, 9.73001f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
}
