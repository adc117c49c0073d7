/*
 * Lazily builds and caches a filled ImageVector of two subpaths: a square frame with rounded outer
 * corners that is open at the top right, and a diagonal arrow pointing into that opening.
 */
@file:JvmName("NewWindowIcon")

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

public val IconFuncNewWindow: ImageVector
	get() {
		if (cachedIcon != null) {
			return cachedIcon!!
		}
		cachedIcon = Builder(
			name = "TogetherGreaterLight.IconFuncNewWindow", defaultWidth = 24.0.dp, defaultHeight =
			24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
		).apply {
				path(
					fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
					DefaultFillType
				) {
					// The frame is 2.667 units thick; its top edge stops at x 12 and its right
					// edge stops at y 12, which leaves the top-right part of the border open for
					// the arrow.
					moveTo(2.66667f, 24.0f)
					curveTo(1.93333f, 24.0f, 1.30556f, 23.7389f, 0.783333f, 23.2167f)
					curveTo(0.261111f, 22.6944f, 0.0f, 22.0667f, 0.0f, 21.3333f)
					verticalLineTo(2.66667f)
					curveTo(0.0f, 1.93333f, 0.261111f, 1.30556f, 0.783333f, 0.783333f)
					curveTo(1.30556f, 0.261111f, 1.93333f, 0.0f, 2.66667f, 0.0f)
					horizontalLineTo(12.0f)
					verticalLineTo(2.66667f)
					horizontalLineTo(2.66667f)
					verticalLineTo(21.3333f)
					horizontalLineTo(21.3333f)
					verticalLineTo(12.0f)
					horizontalLineTo(24.0f)
					verticalLineTo(21.3333f)
					curveTo(24.0f, 22.0667f, 23.7389f, 22.6944f, 23.2167f, 23.2167f)
					curveTo(22.6944f, 23.7389f, 22.0667f, 24.0f, 21.3333f, 24.0f)
					horizontalLineTo(2.66667f)
					close()
					// The shaft runs at 45 degrees from (7.07, 15.07) to (19.47, 2.67) and is
					// about 2.64 units wide. The head is an L whose arms run 9.33 units along the
					// top and right edges to the corner at (24, 0).
					moveTo(8.93333f, 16.9333f)
					lineTo(7.06667f, 15.0667f)
					lineTo(19.4667f, 2.66667f)
					horizontalLineTo(14.6667f)
					verticalLineTo(0.0f)
					horizontalLineTo(24.0f)
					verticalLineTo(9.33333f)
					horizontalLineTo(21.3333f)
					verticalLineTo(4.53333f)
					lineTo(8.93333f, 16.9333f)
					close()
				}
			}
			.build()
		// This returns the instance stored above; the !! is there only because a mutable top-level
		// var cannot be smart-cast.
		return cachedIcon!!
	}
