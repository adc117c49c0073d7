/*
 * Builds a 24 by 24 dp vector icon of a filled disc with a check mark left unfilled, and caches
 * it. The object's only state is the private icon field. getIcon fills it on the first call from a
 * single path with two subpaths, and every later call returns that same ImageVector.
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

object CircleCheckIcon
{
	// Null until the first getIcon call; after that it holds the built vector, and no code in this
	// object replaces it.
	private var icon: ImageVector? = null
	
	fun getIcon(): ImageVector
	{
		// Returns the vector built earlier instead of rebuilding the path on every call.
		if (icon != null) return icon!!
		
		// A 24-unit viewport at 24 dp default size means one path unit draws as one dp unless the
		// caller resizes the icon.
		icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncCircleFillCheck",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply{
			// No stroke brush is passed, so only the solid fill paints and the stroke settings
			// have nothing to draw.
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
				// The check mark runs from the bottom vertex (10.32, 17.52) up the long arm, back
				// along its inner edge and out along the short arm. It winds opposite to the
				// circle below, so under the default non-zero fill rule its winding sum is zero
				// and it shows as a hole.
				moveTo(10.32f, 17.52f)
				lineTo(18.78f, 9.06f)
				lineTo(17.1f, 7.38f)
				lineTo(10.32f, 14.16f)
				lineTo(6.9f, 10.74f)
				lineTo(5.22f, 12.42f)
				lineTo(10.32f, 17.52f)
				close()
				// This is the full disc of radius 12 centred on (12, 12). It is drawn as sixteen
				// cubic curves starting from the bottom point (12, 24).
				moveTo(12f, 24f)
				curveTo(10.34f, 24f, 8.78f, 23.685f, 7.32f, 23.055f)
				curveTo(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
				curveTo(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
				curveTo(0.315f, 15.22f, 0f, 13.66f, 0f, 12f)
				curveTo(0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
				curveTo(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
				curveTo(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
				curveTo(8.78f, 0.315f, 10.34f, 0f, 12f, 0f)
				curveTo(13.66f, 0f, 15.22f, 0.315f, 16.68f, 0.945f)
				curveTo(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
				curveTo(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
				curveTo(23.685f, 8.78f, 24f, 10.34f, 24f, 12f)
				curveTo(24f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
				curveTo(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
				curveTo(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
				curveTo(15.22f, 23.685f, 13.66f, 24f, 12f, 24f)
				close()
			}
		}.build()
		
		return icon!!
	}
}
