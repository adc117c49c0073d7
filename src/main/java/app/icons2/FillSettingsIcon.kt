/*
 * Builds a gear-shaped settings glyph as a 24dp ImageVector, made by the first getIcon call and
 * then served from the cached field. One NonZero path draws a six-toothed outline and a round
 * centre. The centre is wound the other way, so it is cut out rather than filled.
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

object FillSettingsIcon {
	private var cachedIcon: ImageVector? = null
	@JvmStatic
	fun getIcon(): ImageVector {
		val current = cachedIcon
		if (current != null) return current
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncFillSettings",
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
				// Starts at the bottom tooth's left corner and runs up the left side, over the top
				// and down the right. Each tooth is a straight-edged span, such as the top one
				// from x 8.72 to 15.28 at y 0.06, and short curves round the body between the
				// teeth.
				moveTo(x = 8.71642f, y = 23.9403f)
				lineTo(8.23881f, 20.1194f)
				curveTo(7.9801f, 20.0199f, 7.73632f, 19.9005f, 7.50746f, 19.7612f)
				curveTo(7.27861f, 19.6219f, 7.05473f, 19.4726f, 6.83582f, 19.3134f)
				lineTo(3.28358f, 20.806f)
				lineTo(0.0f, 15.1343f)
				lineTo(3.07463f, 12.806f)
				curveTo(3.05473f, 12.6667f, 3.04478f, 12.5323f, 3.04478f, 12.403f)
				verticalLineTo(11.597f)
				curveTo(3.04478f, 11.4677f, 3.05473f, 11.3333f, 3.07463f, 11.194f)
				lineTo(0.0f, 8.86566f)
				lineTo(3.28358f, 3.19402f)
				lineTo(6.83582f, 4.68656f)
				curveTo(7.05473f, 4.52735f, 7.28358f, 4.3781f, 7.52239f, 4.2388f)
				curveTo(7.76119f, 4.09949f, 8.0f, 3.98009f, 8.23881f, 3.88059f)
				lineTo(8.71642f, 0.0596924f)
				horizontalLineTo(15.2836f)
				lineTo(15.7612f, 3.88059f)
				curveTo(16.0199f, 3.98009f, 16.2637f, 4.09949f, 16.4925f, 4.2388f)
				curveTo(16.7214f, 4.3781f, 16.9453f, 4.52735f, 17.1642f, 4.68656f)
				lineTo(20.7164f, 3.19402f)
				lineTo(24.0f, 8.86566f)
				lineTo(20.9254f, 11.194f)
				curveTo(20.9453f, 11.3333f, 20.9552f, 11.4677f, 20.9552f, 11.597f)
				verticalLineTo(12.403f)
				curveTo(20.9552f, 12.5323f, 20.9353f, 12.6667f, 20.8955f, 12.806f)
				lineTo(23.9701f, 15.1343f)
				lineTo(20.6866f, 20.806f)
				lineTo(17.1642f, 19.3134f)
				curveTo(16.9453f, 19.4726f, 16.7164f, 19.6219f, 16.4776f, 19.7612f)
				curveTo(16.2388f, 19.9005f, 16.0f, 20.0199f, 15.7612f, 20.1194f)
				lineTo(15.2836f, 23.9403f)
				horizontalLineTo(8.71642f)
				close()
				// Centre circle of radius about 4.18 around (12.06, 12.0). It starts at the bottom
				// and turns towards the right, the opposite sense to the outline, so its winding
				// cancels under NonZero and it renders as a hole.
				moveTo(12.0597f, 16.1791f)
				curveTo(13.2139f, 16.1791f, 14.199f, 15.7711f, 15.0149f, 14.9552f)
				curveTo(15.8308f, 14.1393f, 16.2388f, 13.1542f, 16.2388f, 12.0f)
				curveTo(16.2388f, 10.8458f, 15.8308f, 9.86069f, 15.0149f, 9.04477f)
				curveTo(14.199f, 8.22885f, 13.2139f, 7.82089f, 12.0597f, 7.82089f)
				curveTo(10.8856f, 7.82089f, 9.89552f, 8.22885f, 9.08955f, 9.04477f)
				curveTo(8.28358f, 9.86069f, 7.8806f, 10.8458f, 7.8806f, 12.0f)
				curveTo(7.8806f, 13.1542f, 8.28358f, 14.1393f, 9.08955f, 14.9552f)
				curveTo(9.89552f, 15.7711f, 10.8856f, 16.1791f, 12.0597f, 16.1791f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
}
