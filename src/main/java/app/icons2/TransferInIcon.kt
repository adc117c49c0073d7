/*
 * Lazily builds and caches a filled ImageVector of two horizontal bars above a downward arrow, all
 * sharing the column from x 6.545 to 17.455.
 */
@file:JvmName("TransferInIcon")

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

public val IconFuncTransferIn: ImageVector
	get() {
		if (cachedIcon != null) {
			return cachedIcon!!
		}
		cachedIcon = Builder(
			name = "TogetherGreaterLight.IconFuncTransferIn", defaultWidth = 24.0.dp, defaultHeight =
			24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
		).apply {
				path(
					fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
					DefaultFillType
				) {
					moveTo(6.54545f, 2.0f)
					verticalLineTo(0.0f)
					horizontalLineTo(17.4545f)
					verticalLineTo(2.0f)
					horizontalLineTo(6.54545f)
					close()
					// The second bar sits 2 units below the first, from y 4 to 6. The two subpaths
					// do not overlap, so their opposite winding still leaves both filled.
					moveTo(6.54545f, 6.0f)
					horizontalLineTo(17.4545f)
					verticalLineTo(4.0f)
					horizontalLineTo(6.54545f)
					verticalLineTo(6.0f)
					close()
					// The arrow stem fills y 8 to 13, and the head widens to the full 24 units at
					// y 13 before meeting at the tip (12, 24).
					moveTo(17.4545f, 13.0f)
					verticalLineTo(8.0f)
					horizontalLineTo(6.54545f)
					verticalLineTo(13.0f)
					horizontalLineTo(0.0f)
					lineTo(12.0f, 24.0f)
					lineTo(24.0f, 13.0f)
					horizontalLineTo(17.4545f)
					close()
				}
			}
			.build()
		return cachedIcon!!
	}
