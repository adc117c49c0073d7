/*
 * Builds a 24 by 24 waving flag on a pole as one filled path when getIcon first runs, caches it,
 * and returns the cached ImageVector afterwards. The first subpath is the pole plus the whole flag
 * shape. The second winds the opposite way inside it, so the default non-zero fill leaves the flag
 * hollow with only a border painted.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

public object FlagIcon {

	private var cachedIcon: ImageVector? = null

	@JvmStatic
	public fun getIcon(): ImageVector {
		if (cachedIcon != null) return cachedIcon!!

		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncFlag",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			addPath(
				pathData = PathData {
					// The pole is x 3 to 5 over the full height. The flag's top wave leaves the
					// pole at y≈2.84 and its bottom wave at y≈14.93. The flag's right edge is x=21
					// from y=2.613 to y=14.641.
					moveTo(17.246f, 4.04201f)
					curveTo(13.886f, 4.04201f, 13.81f, 1.147f, 9.909f, 1.147f)
					curveTo(7.801f, 1.147f, 5.834f, 2.127f, 4.99999f, 2.841f)
					verticalLineTo(0f)
					horizontalLineTo(3f)
					verticalLineTo(24f)
					horizontalLineTo(4.99999f)
					verticalLineTo(14.927f)
					curveTo(6.18401f, 14.108f, 7.979f, 13.246f, 9.923f, 13.246f)
					curveTo(13.607f, 13.246f, 14.124f, 16f, 17.407f, 16f)
					curveTo(19.5289f, 16f, 21f, 14.641f, 21f, 14.641f)
					verticalLineTo(2.613f)
					curveTo(21f, 2.613f, 19.379f, 4.04201f, 17.246f, 4.04201f)
					close()
					// The inner outline runs from x=5 to x=19, so the painted border on each side
					// is 2 units wide.
					moveTo(19f, 13.586f)
					curveTo(18.6f, 13.793f, 18.0409f, 14f, 17.407f, 14f)
					curveTo(16.435f, 14f, 15.909f, 13.637f, 15.036f, 13.036f)
					curveTo(13.94f, 12.281f, 12.44f, 11.246f, 9.923f, 11.246f)
					curveTo(7.944f, 11.246f, 6.213f, 11.925f, 4.99999f, 12.585f)
					verticalLineTo(5.097f)
					curveTo(6.01901f, 4.195f, 7.865f, 3.14801f, 9.909f, 3.14801f)
					curveTo(11.242f, 3.14801f, 11.803f, 3.587f, 12.65f, 4.251f)
					curveTo(13.616f, 5.007f, 14.938f, 6.043f, 17.246f, 6.043f)
					curveTo(17.873f, 6.043f, 18.461f, 5.957f, 19f, 5.82f)
					verticalLineTo(13.586f)
					close()
				},
				pathFillType = DefaultFillType,
				name = "",
				fill = SolidColor(Color(0xFF222222)),
				fillAlpha = 1f,
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 0f,
				strokeLineCap = DefaultStrokeLineCap,
				strokeLineJoin = DefaultStrokeLineJoin,
				strokeLineMiter = 4f,
			)
		}.build()

		cachedIcon = icon
		return icon
	}
}
