/*
 * Builds and caches a 24 dp vector of a card shape: a filled rounded rectangle with a horizontal
 * stripe left empty. getIcon creates the ImageVector on its first call and stores it in the
 * private field. Every later call returns that stored instance unchanged.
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

object CreditCardIcon2
{
	// Holds the built vector once getIcon has run; null before that.
	private var icon: ImageVector? = null
	
	fun getIcon(): ImageVector
	{
		// Returns the vector built earlier so the path is built only once per process.
		if (icon != null) return icon!!
		
		icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncFillCreditCard",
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
				// The outer outline spans the full 24 width and y from 2.4 to 21.6, a height of
				// 19.2. Each corner is rounded by two cubics that cover 2.4 units on each axis.
				moveTo(2.4f, 21.6f)
				curveTo(1.74f, 21.6f, 1.175f, 21.365f, 0.705f, 20.895f)
				curveTo(0.235f, 20.425f, 0f, 19.86f, 0f, 19.2f)
				verticalLineTo(4.80002f)
				curveTo(0f, 4.14002f, 0.235f, 3.57502f, 0.705f, 3.10502f)
				curveTo(1.175f, 2.63502f, 1.74f, 2.40002f, 2.4f, 2.40002f)
				horizontalLineTo(21.6f)
				curveTo(22.26f, 2.40002f, 22.825f, 2.63502f, 23.295f, 3.10502f)
				curveTo(23.765f, 3.57502f, 24f, 4.14002f, 24f, 4.80002f)
				verticalLineTo(19.2f)
				curveTo(24f, 19.86f, 23.765f, 20.425f, 23.295f, 20.895f)
				curveTo(22.825f, 21.365f, 22.26f, 21.6f, 21.6f, 21.6f)
				horizontalLineTo(2.4f)
				close()
				// The stripe spans y 7.2 to 12 and is inset 2.4 from each side. It is traced
				// right, up, left, down, the opposite way to the outline, so the default non-zero
				// fill leaves it unpainted.
				moveTo(2.4f, 12f)
				horizontalLineTo(21.6f)
				verticalLineTo(7.20002f)
				horizontalLineTo(2.4f)
				verticalLineTo(12f)
				close()
			}
		}.build()
		
		return icon!!
	}
}
