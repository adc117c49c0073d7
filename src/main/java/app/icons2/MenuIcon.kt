/*
 * Builds a 24 by 24 icon of three full-width bars on first read and keeps it in a file-private
 * cache so later reads get the stored instance.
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

private var cachedIcon: ImageVector? = null

val menuIcon: ImageVector
	get() {
		cachedIcon?.let { return it }
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncMenu",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
				// Each bar is 4 units tall, at y 2 to 6, 10 to 14 and 18 to 22, leaving 4 unit
				// gaps. The bars do not overlap, so their differing winding directions do not
				// change the fill.
				moveTo(24.0f, 6.0f)
				horizontalLineTo(0.0f)
				verticalLineTo(2.0f)
				horizontalLineTo(24.0f)
				verticalLineTo(6.0f)
				close()
				moveTo(24.0f, 10.0f)
				horizontalLineTo(0.0f)
				verticalLineTo(14.0f)
				horizontalLineTo(24.0f)
				verticalLineTo(10.0f)
				close()
				moveTo(24.0f, 18.0f)
				horizontalLineTo(0.0f)
				verticalLineTo(22.0f)
				horizontalLineTo(24.0f)
				verticalLineTo(18.0f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
