/*
 * Lazily builds and caches a filled ImageVector: a curved arrow on the left whose head points
 * right at (11.43, 6.57), a solid box at the upper right and an outlined box at the lower right.
 * The first read of IconFuncMoveUp stores it in the file-private cache, and later reads return it.
 */
@file:JvmName("MoveUpIcon")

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

public val IconFuncMoveUp: ImageVector
	get() {
		if (cachedIcon != null) {
			return cachedIcon!!
		}
		cachedIcon = Builder(
			name = "TogetherGreaterLight.IconFuncMoveUp", defaultWidth = 24.0.dp, defaultHeight =
			24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
		).apply {
				path(
					fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
					DefaultFillType
				) {
					// The arrow tail is a band 2.29 units thick that starts at the bottom, sweeps
					// left and up, forms the head from straight segments, then curves back down
					// along its inner edge.
					moveTo(8.0f, 21.4286f)
					curveTo(5.77143f, 21.4286f, 3.88095f, 20.6524f, 2.32857f, 19.1f)
					curveTo(0.776191f, 17.5476f, 0.0f, 15.6571f, 0.0f, 13.4286f)
					curveTo(0.0f, 11.3905f, 0.671429f, 9.61429f, 2.01429f, 8.1f)
					curveTo(3.35714f, 6.58571f, 5.0381f, 5.71429f, 7.05714f, 5.48571f)
					lineTo(5.25714f, 3.6f)
					lineTo(6.85714f, 2.0f)
					lineTo(11.4286f, 6.57143f)
					lineTo(6.85714f, 11.1429f)
					lineTo(5.25714f, 9.51429f)
					lineTo(6.94286f, 7.82857f)
					curveTo(5.59048f, 8.09524f, 4.47619f, 8.75238f, 3.6f, 9.8f)
					curveTo(2.72381f, 10.8476f, 2.28571f, 12.0571f, 2.28571f, 13.4286f)
					curveTo(2.28571f, 15.0095f, 2.84286f, 16.3571f, 3.95714f, 17.4714f)
					curveTo(5.07143f, 18.5857f, 6.41905f, 19.1429f, 8.0f, 19.1429f)
					horizontalLineTo(11.4286f)
					verticalLineTo(21.4286f)
					horizontalLineTo(8.0f)
					close()
					// The solid box spans x 13.71 to 24 and y 3.14 to 11.14.
					moveTo(13.7143f, 11.1429f)
					verticalLineTo(3.14286f)
					horizontalLineTo(24.0f)
					verticalLineTo(11.1429f)
					horizontalLineTo(13.7143f)
					close()
					moveTo(13.7143f, 21.4286f)
					verticalLineTo(13.4286f)
					horizontalLineTo(24.0f)
					verticalLineTo(21.4286f)
					horizontalLineTo(13.7143f)
					close()
					// This inner rectangle runs counter-clockwise on screen, against the clockwise
					// box before it, so non-zero winding leaves it empty. The lower box therefore
					// draws as a frame 2.2857 units wide on every side, for example 16 - 13.7143
					// and 24 - 21.7143.
					moveTo(16.0f, 19.1429f)
					horizontalLineTo(21.7143f)
					verticalLineTo(15.7143f)
					horizontalLineTo(16.0f)
					verticalLineTo(19.1429f)
					close()
				}
			}
			.build()
		return cachedIcon!!
	}
