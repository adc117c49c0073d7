/*
 * Builds and caches a 24 dp vector of a building drawn only with straight horizontal and vertical
 * edges. The shape is a solid block with a notch, an opening holding bars, and a grid of square
 * windows. getIcon constructs the path once and keeps it in the private field. Every later call
 * returns that cached instance.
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

object OfficeIcon
{
	// Holds the cached vector after the first getIcon call; null before it.
	private var icon: ImageVector? = null
	
	fun getIcon(): ImageVector
	{
		// Returns the vector built earlier instead of rebuilding the path.
		if (icon != null) return icon!!
		
		icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncOffice",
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
				// The outer block is the full 24 by 24 square minus the top-right notch from x 14
				// to 24 and y 0 to 6. It is traced clockwise on screen, giving a winding of +1.
				moveTo(14f, 6f)
				horizontalLineTo(24f)
				verticalLineTo(24f)
				horizontalLineTo(0f)
				verticalLineTo(0f)
				horizontalLineTo(14f)
				verticalLineTo(6f)
				close()
				// This opening spans x 14 to 22 and y 8 to 22. It is traced counterclockwise, so
				// its winding cancels the block's to zero and it stays empty.
				moveTo(14f, 8f)
				verticalLineTo(22f)
				horizontalLineTo(22f)
				verticalLineTo(8f)
				horizontalLineTo(14f)
				close()
				// These three 4 by 2 bars lie inside the opening, at y 10, 14 and 18. They are
				// traced clockwise, so their area is back at winding +1 and filled.
				moveTo(16f, 10f)
				horizontalLineTo(20f)
				verticalLineTo(12f)
				horizontalLineTo(16f)
				verticalLineTo(10f)
				close()
				moveTo(16f, 14f)
				horizontalLineTo(20f)
				verticalLineTo(16f)
				horizontalLineTo(16f)
				verticalLineTo(14f)
				close()
				moveTo(16f, 18f)
				horizontalLineTo(20f)
				verticalLineTo(20f)
				horizontalLineTo(16f)
				verticalLineTo(18f)
				close()
				// These six 4 by 4 windows sit in two columns at x 2 and 8 and in rows at y 4, 10
				// and 16. Each is traced counterclockwise, so it is cut out of the solid block.
				moveTo(2f, 4f)
				verticalLineTo(8f)
				horizontalLineTo(6f)
				verticalLineTo(4f)
				horizontalLineTo(2f)
				close()
				moveTo(8f, 4f)
				verticalLineTo(8f)
				horizontalLineTo(12f)
				verticalLineTo(4f)
				horizontalLineTo(8f)
				close()
				moveTo(2f, 10f)
				verticalLineTo(14f)
				horizontalLineTo(6f)
				verticalLineTo(10f)
				horizontalLineTo(2f)
				close()
				moveTo(8f, 10f)
				verticalLineTo(14f)
				horizontalLineTo(12f)
				verticalLineTo(10f)
				horizontalLineTo(8f)
				close()
				moveTo(2f, 16f)
				verticalLineTo(20f)
				horizontalLineTo(6f)
				verticalLineTo(16f)
				horizontalLineTo(2f)
				close()
				moveTo(8f, 16f)
				verticalLineTo(20f)
				horizontalLineTo(12f)
				verticalLineTo(16f)
				horizontalLineTo(8f)
				close()
			}
		}.build()
		
		return icon!!
	}
}
