/*
 * Lazily builds and caches a single-path ImageVector: a rounded page outline with three horizontal
 * slots cut out of it and a separate curved piece near the top right. The first read of
 * IconFuncFilePayment fills the file-private cache, and later reads return that instance.
 */
@file:JvmName("FilePaymentIcon")

package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedIcon: ImageVector? = null

public val IconFuncFilePayment: ImageVector
	get() {
		if (cachedIcon != null) {
			return cachedIcon!!
		}
		cachedIcon = Builder(
			name = "TogetherGreaterLight.IconFuncFilePayment", defaultWidth = 24.0.dp, defaultHeight =
			24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
		).apply {
				// Stroke is null, so the width, cap, join and miter arguments have no effect, and
				// the default non-zero fill rule alone decides the shape.
				path(
					fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
					DefaultFillType
				) {
					moveTo(13.5005f, 8.0f)
					curveTo(13.5005f, 8.0f, 14.8614f, 0.0f, 10.5186f, 0.0f)
					horizontalLineTo(7.0f)
					curveTo(4.79086f, 0.0f, 3.0f, 1.79086f, 3.0f, 4.0f)
					verticalLineTo(20.0f)
					curveTo(3.0f, 22.2091f, 4.79086f, 24.0f, 7.0f, 24.0f)
					horizontalLineTo(16.8823f)
					curveTo(19.0915f, 24.0f, 20.8824f, 22.2091f, 20.8824f, 20.0f)
					verticalLineTo(11.0f)
					curveTo(20.8824f, 7.581f, 16.1909f, 7.255f, 13.5005f, 8.0f)
					close()
					// Each bar runs clockwise on screen while the outer outline runs the other
					// way, so non-zero winding leaves the bars as empty slots 1 unit high, from x
					// 6.58 to 17.31.
					moveTo(17.3059f, 19.0f)
					horizontalLineTo(6.57647f)
					verticalLineTo(18.0f)
					horizontalLineTo(17.3059f)
					verticalLineTo(19.0f)
					close()
					moveTo(17.3059f, 16.0f)
					horizontalLineTo(6.57647f)
					verticalLineTo(15.0f)
					horizontalLineTo(17.3059f)
					verticalLineTo(16.0f)
					close()
					moveTo(17.3059f, 13.0f)
					horizontalLineTo(6.57647f)
					verticalLineTo(12.0f)
					horizontalLineTo(17.3059f)
					verticalLineTo(13.0f)
					close()
					// This fourth closed subpath is filled on its own and is bounded by three
					// cubic curves through (14.24, 0.075), (20.88, 6.956) and (15.44, 5.777).
					moveTo(14.2373f, 0.075f)
					curveTo(16.2061f, 1.249f, 19.5465f, 4.958f, 20.8824f, 6.956f)
					curveTo(19.7325f, 6.056f, 17.2665f, 5.299f, 15.4363f, 5.777f)
					curveTo(15.6348f, 4.309f, 15.2709f, 1.243f, 14.2373f, 0.075f)
					close()
				}
			}
			.build()
		return cachedIcon!!
	}
