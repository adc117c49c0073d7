/*
 * Builds and caches a 24 dp vector of a rising zigzag line ending in an arrowhead at the upper
 * right. getIcon builds the single closed polygon on the first call, keeps it in the private field
 * and returns that same instance on later calls.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object TrendingUpIcon
{
	// Cached vector, null before the first getIcon call.
	private var icon: ImageVector? = null
	
	fun getIcon(): ImageVector
	{
		// Returns the vector built earlier instead of rebuilding it.
		if (icon != null) return icon!!
		
		icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncTrendingUp",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply{
			path(
				fillAlpha = 1f,
				strokeAlpha = 1f,
				strokeLineWidth = 0f,
				strokeLineCap = DefaultStrokeLineCap,
				strokeLineJoin = DefaultStrokeLineJoin,
				strokeLineMiter = 4f,
				pathFillType = DefaultFillType,
				fill = SolidColor(Color(0xFF222222))
			){
				// The outline goes up the top edge of the zigzag from (0, 17.72) to the arrowhead,
				// then back along the bottom edge. The two edges are 3.42 apart vertically at x
				// 8.88 (8.78 versus 12.2), about 2.4 across the 45-degree segment. The head is an
				// L with its outer corner at (24, 5) and 2.4-wide arms.
				moveTo(1.68f, 19.4f)
				lineTo(0f, 17.72f)
				lineTo(8.88f, 8.78f)
				lineTo(13.68f, 13.58f)
				lineTo(19.92f, 7.4f)
				horizontalLineTo(16.8f)
				verticalLineTo(5f)
				horizontalLineTo(24f)
				verticalLineTo(12.2f)
				horizontalLineTo(21.6f)
				verticalLineTo(9.08f)
				lineTo(13.68f, 17f)
				lineTo(8.88f, 12.2f)
				lineTo(1.68f, 19.4f)
				close()
			}
		}.build()
		
		return icon!!
	}
}
