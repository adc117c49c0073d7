/*
 * Lazily builds and caches a two-subpath filled ImageVector: a domed body on a base bar with a
 * rounded piece beneath it. The first read of IconFuncFillAlert stores it in the file-private
 * cache, and later reads return that instance.
 */
@file:JvmName("FillAlertIcon")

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

public val IconFuncFillAlert: ImageVector
	get() {
		if (cachedIcon != null) {
			return cachedIcon!!
		}
		// The viewport is 24 by 24 here, so the drawing, which reaches y 24, fills its height
		// exactly.
		cachedIcon = Builder(
			name = "TogetherGreaterLight.IconFuncFillAlert", defaultWidth = 24.0.dp, defaultHeight =
			24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
		).apply {
				path(
					fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
					DefaultFillType
				) {
					// The base bar spans x 2.375 to 21.575, so the body is centred at (2.375 +
					// 21.575) / 2 = 11.975, the x where the top cap peaks at y 0.
					moveTo(2.375f, 20.4f)
					verticalLineTo(18.0f)
					horizontalLineTo(4.775f)
					verticalLineTo(9.6f)
					curveTo(4.775f, 7.94f, 5.275f, 6.465f, 6.275f, 5.175f)
					curveTo(7.275f, 3.885f, 8.575f, 3.04f, 10.175f, 2.64f)
					verticalLineTo(1.8f)
					curveTo(10.175f, 1.3f, 10.35f, 0.875f, 10.7f, 0.525f)
					curveTo(11.05f, 0.175f, 11.475f, 0.0f, 11.975f, 0.0f)
					curveTo(12.475f, 0.0f, 12.9f, 0.175f, 13.25f, 0.525f)
					curveTo(13.6f, 0.875f, 13.775f, 1.3f, 13.775f, 1.8f)
					verticalLineTo(2.64f)
					curveTo(15.375f, 3.04f, 16.675f, 3.885f, 17.675f, 5.175f)
					curveTo(18.675f, 6.465f, 19.175f, 7.94f, 19.175f, 9.6f)
					verticalLineTo(18.0f)
					horizontalLineTo(21.575f)
					verticalLineTo(20.4f)
					horizontalLineTo(2.375f)
					close()
					// The piece below runs from x 9.575 to 14.375, also centred on 11.975, with a
					// 1.2-unit gap above it between y 20.4 and 21.6.
					moveTo(11.975f, 24.0f)
					curveTo(11.315f, 24.0f, 10.75f, 23.765f, 10.28f, 23.295f)
					curveTo(9.81f, 22.825f, 9.575f, 22.26f, 9.575f, 21.6f)
					horizontalLineTo(14.375f)
					curveTo(14.375f, 22.26f, 14.14f, 22.825f, 13.67f, 23.295f)
					curveTo(13.2f, 23.765f, 12.635f, 24.0f, 11.975f, 24.0f)
					close()
				}
			}
			.build()
		return cachedIcon!!
	}
