/*
 * Builds a 24 by 24 filled square with a check mark cut out on first read, and caches it in a
 * file-private variable for later reads. The square and the check are wound in opposite
 * directions, so under NonZero fill the check's area sums to zero and shows as a hole.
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

val squareFillCheckIcon: ImageVector
	get() {
		cachedIcon?.let { return it }
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncSquareFillCheck",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
				// Square from 0.5 to 23.5 on each axis with corners of radius 3.5, drawn
				// counterclockwise on screen starting along the top edge.
				moveTo(20.0f, 0.5f)
				horizontalLineTo(4.0f)
				curveTo(2.07f, 0.5f, 0.5f, 2.07f, 0.5f, 4.0f)
				verticalLineTo(20.0f)
				curveTo(0.5f, 21.93f, 2.07f, 23.5f, 4.0f, 23.5f)
				horizontalLineTo(20.0f)
				curveTo(21.93f, 23.5f, 23.5f, 21.93f, 23.5f, 20.0f)
				verticalLineTo(4.0f)
				curveTo(23.5f, 2.07f, 21.93f, 0.5f, 20.0f, 0.5f)
				close()
				// Check mark traced clockwise, opposite to the square. Reversing it would fill the
				// check instead of cutting it out.
				moveTo(18.81f, 8.49f)
				verticalLineTo(8.51f)
				horizontalLineTo(18.78f)
				lineTo(10.73f, 17.81f)
				curveTo(10.12f, 18.59f, 8.97f, 18.65f, 8.27f, 17.95f)
				lineTo(4.82f, 14.46f)
				curveTo(4.18f, 13.81f, 4.18f, 12.76f, 4.82f, 12.11f)
				curveTo(5.47f, 11.46f, 6.51f, 11.46f, 7.16f, 12.11f)
				lineTo(9.32f, 14.29f)
				lineTo(16.22f, 6.43f)
				curveTo(16.78f, 5.72f, 17.82f, 5.59f, 18.53f, 6.16f)
				curveTo(19.25f, 6.73f, 19.37f, 7.77f, 18.81f, 8.49f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
