/*
 * Lazily builds and caches the vertical mirror of the downward-arrow icon, with every y becoming
 * 24 - y, which gives an upward arrow above two bars.
 */
@file:JvmName("TransferOutIcon")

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

public val IconFuncTransferOut: ImageVector
	get() {
		if (cachedIcon != null) {
			return cachedIcon!!
		}
		cachedIcon = Builder(
			name = "TogetherGreaterLight.IconFuncTransferOut", defaultWidth = 24.0.dp, defaultHeight =
			24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
		).apply {
				path(
					fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
					DefaultFillType
				) {
					// The bottom bar, from y 22 to 24, mirrors the bar at y 0 to 2; for example,
					// 24 - 2 = 22.
					moveTo(17.4545f, 22.0f)
					verticalLineTo(24.0f)
					horizontalLineTo(6.54545f)
					verticalLineTo(22.0f)
					horizontalLineTo(17.4545f)
					close()
					moveTo(17.4545f, 18.0f)
					horizontalLineTo(6.54545f)
					verticalLineTo(20.0f)
					horizontalLineTo(17.4545f)
					verticalLineTo(18.0f)
					close()
					// The stem from y 11 to 16 and the head base at y 11 mirror the span from 8 to
					// 13, and the tip lands at (12, 0), the top of the viewport.
					moveTo(6.54545f, 11.0f)
					verticalLineTo(16.0f)
					horizontalLineTo(17.4545f)
					verticalLineTo(11.0f)
					horizontalLineTo(24.0f)
					lineTo(12.0f, 0.0f)
					lineTo(0.0f, 11.0f)
					horizontalLineTo(6.54545f)
					close()
				}
			}
			.build()
		return cachedIcon!!
	}
