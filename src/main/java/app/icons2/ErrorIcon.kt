/*
 * Builds a 24 by 24 warning triangle icon on first read and keeps it in a file-private cache for
 * later reads. The outer triangle and an inner triangle run in opposite directions, so under
 * NonZero fill only the band between them is painted. The dot and bar sit in that empty area and
 * are filled again.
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

val errorIcon: ImageVector
	get() {
		cachedIcon?.let { return it }
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncError",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
				moveTo(0.0f, 22.6272f)
				lineTo(12.0f, 1.8999f)
				lineTo(24.0f, 22.6272f)
				horizontalLineTo(0.0f)
				close()
				// Runs left to right along the base, opposite to the outer triangle, which is what
				// makes the interior empty.
				moveTo(3.76364f, 20.4454f)
				horizontalLineTo(20.2364f)
				lineTo(12.0f, 6.26354f)
				lineTo(3.76364f, 20.4454f)
				close()
				// A circle of radius 1.0909 centered at 12, 18.2636, half the 2.1818 width of the
				// bar below.
				moveTo(12.0f, 19.3545f)
				curveTo(12.3091f, 19.3545f, 12.5682f, 19.2499f, 12.7773f, 19.0408f)
				curveTo(12.9864f, 18.8317f, 13.0909f, 18.5726f, 13.0909f, 18.2636f)
				curveTo(13.0909f, 17.9545f, 12.9864f, 17.6954f, 12.7773f, 17.4863f)
				curveTo(12.5682f, 17.2772f, 12.3091f, 17.1726f, 12.0f, 17.1726f)
				curveTo(11.6909f, 17.1726f, 11.4318f, 17.2772f, 11.2227f, 17.4863f)
				curveTo(11.0136f, 17.6954f, 10.9091f, 17.9545f, 10.9091f, 18.2636f)
				curveTo(10.9091f, 18.5726f, 11.0136f, 18.8317f, 11.2227f, 19.0408f)
				curveTo(11.4318f, 19.2499f, 11.6909f, 19.3545f, 12.0f, 19.3545f)
				close()
				// The bar runs from y 10.6272 to 16.0817, leaving a 1.0909 gap above the top of
				// the dot.
				moveTo(10.9091f, 16.0817f)
				horizontalLineTo(13.0909f)
				verticalLineTo(10.6272f)
				horizontalLineTo(10.9091f)
				verticalLineTo(16.0817f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
