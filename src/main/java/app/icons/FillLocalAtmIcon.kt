/*
 * Builds a 24 by 24 card icon with a cut-out as a Compose ImageVector on first read, and keeps it
 * in the file-private icon field for later reads. Two subpaths go into one filled path: a stepped
 * inner outline and the rounded card around it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Built once and cached.
private var icon: ImageVector? = null

/**
 * The private icon field is file-scoped, so it does not clash with the same-named field in the
 * other icon files.
 */
public val FillLocalAtmIcon: ImageVector
	get() {
		val current = icon
		if (current != null) return current

		val newIcon = ImageVector.Builder(
			name = "IgniteLight.IconFuncFillLocalAtm",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			val fill = SolidColor(Color(0xFF222222))
			val pathBuilder = PathBuilder().apply {
				// The inner outline spans x 8.4 to 15.6 and y 6 to 18. It runs the opposite way
				// round from the card outline, so it stays unpainted as a hole.
				moveTo(10.8f, 18f)
				horizontalLineTo(13.2f)
				verticalLineTo(16.8f)
				horizontalLineTo(14.4f)
				curveTo(14.74f, 16.8f, 15.025f, 16.685f, 15.255f, 16.455f)
				curveTo(15.485f, 16.225f, 15.6f, 15.94f, 15.6f, 15.6f)
				verticalLineTo(12f)
				curveTo(15.6f, 11.66f, 15.485f, 11.375f, 15.255f, 11.145f)
				curveTo(15.025f, 10.915f, 14.74f, 10.8f, 14.4f, 10.8f)
				horizontalLineTo(10.8f)
				verticalLineTo(9.60002f)
				horizontalLineTo(15.6f)
				verticalLineTo(7.20002f)
				horizontalLineTo(13.2f)
				verticalLineTo(6.00002f)
				horizontalLineTo(10.8f)
				verticalLineTo(7.20002f)
				horizontalLineTo(9.6f)
				curveTo(9.26f, 7.20002f, 8.975f, 7.31502f, 8.745f, 7.54502f)
				curveTo(8.515f, 7.77502f, 8.4f, 8.06002f, 8.4f, 8.40002f)
				verticalLineTo(12f)
				curveTo(8.4f, 12.34f, 8.515f, 12.625f, 8.745f, 12.855f)
				curveTo(8.975f, 13.085f, 9.26f, 13.2f, 9.6f, 13.2f)
				horizontalLineTo(13.2f)
				verticalLineTo(14.4f)
				horizontalLineTo(8.4f)
				verticalLineTo(16.8f)
				horizontalLineTo(10.8f)
				verticalLineTo(18f)
				close()
				// Card outline: x 0 to 24, y 2.4 to 21.6, with 2.4-radius corners, so it is 19.2
				// tall and leaves equal 2.4 margins above and below.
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
			}
			addPath(pathBuilder.nodes, fill = fill)
		}.build()

		icon = newIcon
		return newIcon
	}
