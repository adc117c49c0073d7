/*
 * Builds a 24 by 24 calendar vector icon on first read and caches it in a file-private variable,
 * so later reads return the stored instance. One filled path holds three subpaths, and their
 * winding directions under NonZero fill decide which parts are painted.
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

val calendarIcon: ImageVector
	get() {
		cachedIcon?.let { return it }
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncCalendar",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			// Stroke is null, so only the fill is drawn; one viewport unit maps to one dp at the
			// default size.
			path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
				moveTo(20.0f, 2.0f)
				horizontalLineTo(22.0f)
				curveTo(23.1046f, 2.0f, 24.0f, 2.89543f, 24.0f, 4.00001f)
				verticalLineTo(22.0f)
				curveTo(24.0f, 23.1045f, 23.1046f, 24.0f, 22.0f, 24.0f)
				horizontalLineTo(2.0f)
				curveTo(0.895431f, 24.0f, 0.0f, 23.1045f, 0.0f, 22.0f)
				verticalLineTo(4.00001f)
				curveTo(0.0f, 2.89543f, 0.895431f, 2.0f, 2.0f, 2.0f)
				horizontalLineTo(4.0f)
				verticalLineTo(0.0f)
				horizontalLineTo(6.0f)
				verticalLineTo(2.0f)
				horizontalLineTo(18.0f)
				verticalLineTo(0.0f)
				horizontalLineTo(20.0f)
				verticalLineTo(2.0f)
				close()
				// Wound opposite to the outer outline as seen on screen, so the winding inside
				// sums to zero and this box is cut out.
				moveTo(2.0f, 8.00004f)
				verticalLineTo(22.0f)
				horizontalLineTo(22.0f)
				verticalLineTo(8.00004f)
				horizontalLineTo(2.0f)
				close()
				// Wound the same way as the outer outline, so inside the cut-out box the sum
				// returns to one and this 6 by 6 square is filled.
				moveTo(14.0f, 14.0f)
				horizontalLineTo(20.0f)
				verticalLineTo(20.0f)
				horizontalLineTo(14.0f)
				verticalLineTo(14.0f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
