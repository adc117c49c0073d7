/*
 * Builds a 24 by 24 vector icon on first read and caches it in a file-private variable so later
 * reads return the stored instance. It draws a bar along the bottom under three identical star
 * shapes. All four subpaths share one opaque dark gray fill and none of them overlap, so their
 * winding directions do not change what is painted.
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

/**
 * File-private, so this cache is separate from the variable of the same name in each other icon
 * file.
 */
private var cachedIcon: ImageVector? = null

val changePinIcon: ImageVector
	get() {
		// Returns the stored icon; the builder below runs only while the cache is still null.
		cachedIcon?.let { return it }
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncChangePin",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			path(fill = SolidColor(Color(0xFF222222)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
				// The bar spans x 1.09091 to 22.9091 and is about 2.18 units tall, from y 16.9091
				// to 19.0909.
				moveTo(1.09091f, 19.0909f)
				verticalLineTo(16.9091f)
				horizontalLineTo(22.9091f)
				verticalLineTo(19.0909f)
				horizontalLineTo(1.09091f)
				close()
				// Each star fits a 6.54545 wide box from y 6 to 12.4909. The three stars start at
				// x 0, 8.72727 and 17.4545, so moving a star means shifting all of its x values by
				// the same amount.
				moveTo(2.34545f, 12.4909f)
				lineTo(0.927273f, 11.6727f)
				lineTo(1.85455f, 10.0364f)
				horizontalLineTo(0.0f)
				verticalLineTo(8.4f)
				horizontalLineTo(1.85455f)
				lineTo(0.927273f, 6.81818f)
				lineTo(2.34545f, 6.0f)
				lineTo(3.27273f, 7.58182f)
				lineTo(4.2f, 6.0f)
				lineTo(5.61818f, 6.81818f)
				lineTo(4.69091f, 8.4f)
				horizontalLineTo(6.54545f)
				verticalLineTo(10.0364f)
				horizontalLineTo(4.69091f)
				lineTo(5.61818f, 11.6727f)
				lineTo(4.2f, 12.4909f)
				lineTo(3.27273f, 10.8545f)
				lineTo(2.34545f, 12.4909f)
				close()
				moveTo(11.0727f, 12.4909f)
				lineTo(9.65455f, 11.6727f)
				lineTo(10.5818f, 10.0364f)
				horizontalLineTo(8.72727f)
				verticalLineTo(8.4f)
				horizontalLineTo(10.5818f)
				lineTo(9.65455f, 6.81818f)
				lineTo(11.0727f, 6.0f)
				lineTo(12.0f, 7.58182f)
				lineTo(12.9273f, 6.0f)
				lineTo(14.3455f, 6.81818f)
				lineTo(13.4182f, 8.4f)
				horizontalLineTo(15.2727f)
				verticalLineTo(10.0364f)
				horizontalLineTo(13.4182f)
				lineTo(14.3455f, 11.6727f)
				lineTo(12.9273f, 12.4909f)
				lineTo(12.0f, 10.8545f)
				lineTo(11.0727f, 12.4909f)
				close()
				moveTo(19.8f, 12.4909f)
				lineTo(18.3818f, 11.6727f)
				lineTo(19.3091f, 10.0364f)
				horizontalLineTo(17.4545f)
				verticalLineTo(8.4f)
				horizontalLineTo(19.3091f)
				lineTo(18.3818f, 6.81818f)
				lineTo(19.8f, 6.0f)
				lineTo(20.7273f, 7.58182f)
				lineTo(21.6545f, 6.0f)
				lineTo(23.0727f, 6.81818f)
				lineTo(22.1455f, 8.4f)
				horizontalLineTo(24.0f)
				verticalLineTo(10.0364f)
				horizontalLineTo(22.1455f)
				lineTo(23.0727f, 11.6727f)
				lineTo(21.6545f, 12.4909f)
				lineTo(20.7273f, 10.8545f)
				lineTo(19.8f, 12.4909f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
