@file:JvmName("ChevronUpIcon")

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

/**
 * This var is private at top level, so it is visible only in this file and does not clash with the
 * same name in the other icon files.
 */
private var cachedIcon: ImageVector? = null

/**
 * Lazily builds a filled up-pointing chevron, 24 by 24 dp on a 24-unit viewport, and stores it in
 * this file's private cachedIcon so later reads reuse it.
 */
public val IconFuncChevronUp: ImageVector
	get() {
		if (cachedIcon != null) {
			return cachedIcon!!
		}
		cachedIcon = Builder(
			name = "TogetherGreaterLight.IconFuncChevronUp", defaultWidth = 24.0.dp, defaultHeight =
			24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
		).apply {
				path(
					fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
					DefaultFillType
				) {
					// The outer edge climbs from (0, 16.67) to the apex at (12.004, 4.5), and the
					// inner edge meets the centre at y 10.161, so the band is 5.661 units thick
					// there.
					moveTo(0.0f, 16.67f)
					lineTo(2.829f, 19.5f)
					lineTo(12.004f, 10.161f)
					lineTo(21.171f, 19.5f)
					lineTo(24.0f, 16.67f)
					lineTo(12.004f, 4.5f)
					lineTo(0.0f, 16.67f)
					close()
				}
			}
			.build()
		return cachedIcon!!
	}
