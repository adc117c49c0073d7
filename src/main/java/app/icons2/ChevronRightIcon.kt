/*
 * Builds a filled right-pointing chevron as a Compose ImageVector the first time
 * IconFuncChevronRight is read, keeps it in a file-private cache, and returns that same instance
 * on every later read.
 */
@file:JvmName("ChevronRightIcon")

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

public val IconFuncChevronRight: ImageVector
	get() {
		if (cachedIcon != null) {
			// The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a
			// null check.
			return cachedIcon!!
		}
		cachedIcon = Builder(
			name = "TogetherGreaterLight.IconFuncChevronRight", defaultWidth = 24.0.dp, defaultHeight =
			24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
		).apply {
				path(
					fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
					DefaultFillType
				) {
					// The outline runs from the upper arm ends out to the point at (20, 12) and
					// back in to the notch at (14, 12), so the band is 6 units wide along the
					// centre line y 12.
					moveTo(5.0f, 3.0f)
					lineTo(8.057f, 0.0f)
					lineTo(20.0f, 12.0f)
					lineTo(8.057f, 24.0f)
					lineTo(5.0f, 21.0f)
					lineTo(14.0f, 12.0f)
					lineTo(5.0f, 3.0f)
					close()
				}
			}
			.build()
		return cachedIcon!!
	}
