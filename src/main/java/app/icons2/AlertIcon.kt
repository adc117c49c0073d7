/*
 * Builds a bell-shaped alert glyph as a Compose ImageVector and caches it. getIcon returns the
 * stored vector if there is one; otherwise it builds the vector once and stores it. The viewport
 * is 24×24 at 24dp, so one viewport unit is one dp. The single NonZero-filled path has three
 * subpaths: the bell outline, a clapper and a reverse-wound inner cut-out.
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

object AlertIcon {
	private var cachedIcon: ImageVector? = null
	@JvmStatic
	fun getIcon(): ImageVector {
		// Copied to a local because Kotlin cannot smart-cast a mutable property after a null
		// check.
		val current = cachedIcon
		if (current != null) return current
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncAlert",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f
		).apply {
			// With stroke set to null only the fill is drawn, so the stroke width, cap, join and
			// miter values have no visible effect.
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
				moveTo(x = 2.40039f, y = 20.4f)
				verticalLineTo(18.0f)
				horizontalLineTo(4.80039f)
				verticalLineTo(9.6f)
				curveTo(4.80039f, 7.94f, 5.30039f, 6.465f, 6.30039f, 5.175f)
				curveTo(7.30039f, 3.885f, 8.60039f, 3.04f, 10.2004f, 2.64f)
				verticalLineTo(1.8f)
				curveTo(10.2004f, 1.3f, 10.3754f, 0.875f, 10.7254f, 0.525f)
				curveTo(11.0754f, 0.175f, 11.5004f, 0.0f, 12.0004f, 0.0f)
				curveTo(12.5004f, 0.0f, 12.9254f, 0.175f, 13.2754f, 0.525f)
				curveTo(13.6254f, 0.875f, 13.8004f, 1.3f, 13.8004f, 1.8f)
				verticalLineTo(2.64f)
				curveTo(15.4004f, 3.04f, 16.7004f, 3.885f, 17.7004f, 5.175f)
				curveTo(18.7004f, 6.465f, 19.2004f, 7.94f, 19.2004f, 9.6f)
				verticalLineTo(18.0f)
				horizontalLineTo(21.6004f)
				verticalLineTo(20.4f)
				horizontalLineTo(2.40039f)
				close()
				// Clapper: a half-disc of radius 2.4 centred at (12, 21.6), reaching y 24 and
				// leaving a 1.2-unit gap below the base edge at y 20.4.
				moveTo(12.0004f, 24.0f)
				curveTo(11.3404f, 24.0f, 10.7754f, 23.765f, 10.3054f, 23.295f)
				curveTo(9.83539f, 22.825f, 9.60039f, 22.26f, 9.60039f, 21.6f)
				horizontalLineTo(14.4004f)
				curveTo(14.4004f, 22.26f, 14.1654f, 22.825f, 13.6954f, 23.295f)
				curveTo(13.2254f, 23.765f, 12.6604f, 24.0f, 12.0004f, 24.0f)
				close()
				// Runs right, up, over the top and down, the opposite sense to the outline, so the
				// NonZero winding cancels inside it. The bell body stays hollow, with walls 2.4
				// units thick (7.2 − 4.8).
				moveTo(7.20039f, 18.0f)
				horizontalLineTo(16.8004f)
				verticalLineTo(9.6f)
				curveTo(16.8004f, 8.28f, 16.3304f, 7.15f, 15.3904f, 6.21f)
				curveTo(14.4504f, 5.27f, 13.3204f, 4.8f, 12.0004f, 4.8f)
				curveTo(10.6804f, 4.8f, 9.55039f, 5.27f, 8.61039f, 6.21f)
				curveTo(7.67039f, 7.15f, 7.20039f, 8.28f, 7.20039f, 9.6f)
				verticalLineTo(18.0f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
}
