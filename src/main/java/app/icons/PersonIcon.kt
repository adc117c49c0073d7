/*
 * Builds a 24 by 24 outlined person icon as a Compose ImageVector on first read and reuses it on
 * later reads through the file-private icon field. Four subpaths go into one filled path: solid
 * outer shapes for the head and shoulders, each paired with an inner shape traced the opposite way
 * round. As a result only a 3-unit band of each shape is painted.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Built once and cached.
private var icon: ImageVector? = null

public val PersonIcon: ImageVector
	get() {
		val current = icon
		if (current != null) return current

		val newIcon = ImageVector.Builder(
			name = "IgniteLight.IconFuncPerson",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			val fill = SolidColor(Color(0xFF222222))
			val pathBuilder = PathBuilder().apply {
				// Head disc: radius 6 around (12, 6), traced bottom, left, top, right.
				moveTo(12f, 12f)
				curveTo(10.35f, 12f, 8.9375f, 11.4125f, 7.7625f, 10.2375f)
				curveTo(6.5875f, 9.0625f, 6f, 7.65f, 6f, 6f)
				curveTo(6f, 4.35f, 6.5875f, 2.9375f, 7.7625f, 1.7625f)
				curveTo(8.9375f, 0.5875f, 10.35f, 0f, 12f, 0f)
				curveTo(13.65f, 0f, 15.0625f, 0.5875f, 16.2375f, 1.7625f)
				curveTo(17.4125f, 2.9375f, 18f, 4.35f, 18f, 6f)
				curveTo(18f, 7.65f, 17.4125f, 9.0625f, 16.2375f, 10.2375f)
				curveTo(15.0625f, 11.4125f, 13.65f, 12f, 12f, 12f)
				close()
				// Shoulders: x 0 to 24, y 13.5 to 24, with a rounded top. At x 12 the top sits 1.5
				// below the head's bottom at y 12, leaving a gap between them.
				moveTo(0f, 24f)
				verticalLineTo(19.8f)
				curveTo(0f, 18.95f, 0.21875f, 18.1688f, 0.65625f, 17.4563f)
				curveTo(1.09375f, 16.7438f, 1.675f, 16.2f, 2.4f, 15.825f)
				curveTo(3.95f, 15.05f, 5.525f, 14.4688f, 7.125f, 14.0813f)
				curveTo(8.725f, 13.6938f, 10.35f, 13.5f, 12f, 13.5f)
				curveTo(13.65f, 13.5f, 15.275f, 13.6938f, 16.875f, 14.0813f)
				curveTo(18.475f, 14.4688f, 20.05f, 15.05f, 21.6f, 15.825f)
				curveTo(22.325f, 16.2f, 22.9062f, 16.7438f, 23.3438f, 17.4563f)
				curveTo(23.7813f, 18.1688f, 24f, 18.95f, 24f, 19.8f)
				verticalLineTo(24f)
				horizontalLineTo(0f)
				close()
				// This cut-out lies 3 units in from the shoulder sides and bottom (x 3 to 21, down
				// to y 21), and 3 below the shoulder top (16.5 against 13.5).
				moveTo(3f, 21f)
				horizontalLineTo(21f)
				verticalLineTo(19.8f)
				curveTo(21f, 19.525f, 20.9313f, 19.275f, 20.7938f, 19.05f)
				curveTo(20.6562f, 18.825f, 20.475f, 18.65f, 20.25f, 18.525f)
				curveTo(18.9f, 17.85f, 17.5375f, 17.3438f, 16.1625f, 17.0063f)
				curveTo(14.7875f, 16.6688f, 13.4f, 16.5f, 12f, 16.5f)
				curveTo(10.6f, 16.5f, 9.2125f, 16.6688f, 7.8375f, 17.0063f)
				curveTo(6.4625f, 17.3438f, 5.1f, 17.85f, 3.75f, 18.525f)
				curveTo(3.525f, 18.65f, 3.34375f, 18.825f, 3.20625f, 19.05f)
				curveTo(3.06875f, 19.275f, 3f, 19.525f, 3f, 19.8f)
				verticalLineTo(21f)
				close()
				// Head cut-out: radius 3 around the same centre, leaving a ring 3 wide.
				moveTo(12f, 9f)
				curveTo(12.825f, 9f, 13.5313f, 8.70625f, 14.1188f, 8.11875f)
				curveTo(14.7063f, 7.53125f, 15f, 6.825f, 15f, 6f)
				curveTo(15f, 5.175f, 14.7063f, 4.46875f, 14.1188f, 3.88125f)
				curveTo(13.5313f, 3.29375f, 12.825f, 3f, 12f, 3f)
				curveTo(11.175f, 3f, 10.4688f, 3.29375f, 9.88125f, 3.88125f)
				curveTo(9.29375f, 4.46875f, 9f, 5.175f, 9f, 6f)
				curveTo(9f, 6.825f, 9.29375f, 7.53125f, 9.88125f, 8.11875f)
				curveTo(10.4688f, 8.70625f, 11.175f, 9f, 12f, 9f)
				close()
			}
			addPath(pathBuilder.nodes, fill = fill)
		}.build()

		icon = newIcon
		return newIcon
	}
