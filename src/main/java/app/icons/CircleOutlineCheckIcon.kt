/*
 * Builds a 24 by 24 check-mark-in-a-ring icon as a Compose ImageVector on first read and returns
 * the stored instance on later reads. The getter checks the file-private icon field. Only when
 * that field is null does it build three subpaths into one filled path, save the result and return
 * it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Built once and cached.
private var icon: ImageVector? = null

public val CircleOutlineCheckIcon: ImageVector
	get() {
		// Copied to a local because Kotlin will not smart-cast a mutable top-level var after a
		// null check.
		val current = icon
		if (current != null) return current

		val newIcon = ImageVector.Builder(
			name = "IgniteLight.IconFuncCircleOutlineCheck",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			// Color(Long) reads ARGB, so the 0xFF alpha byte makes the fill fully opaque.
			val fill = SolidColor(Color(0xFF222222))
			val pathBuilder = PathBuilder().apply {
				// Check mark: its two long edges are parallel and 3.36 / √2 ≈ 2.4 units apart, the
				// same as the ring's thickness.
				moveTo(10.32f, 17.52f)
				lineTo(18.78f, 9.06f)
				lineTo(17.1f, 7.38f)
				lineTo(10.32f, 14.16f)
				lineTo(6.9f, 10.74f)
				lineTo(5.22f, 12.42f)
				lineTo(10.32f, 17.52f)
				close()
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
				// The inner circle, radius 9.6, runs the opposite way round from the outer one,
				// radius 12. Under either fill rule only the 2.4-wide band between them is
				// painted, plus the check inside the opening.
				moveTo(12f, 21.6f)
				curveTo(14.68f, 21.6f, 16.95f, 20.67f, 18.81f, 18.81f)
				curveTo(20.67f, 16.95f, 21.6f, 14.68f, 21.6f, 12f)
				curveTo(21.6f, 9.32f, 20.67f, 7.05f, 18.81f, 5.19f)
				curveTo(16.95f, 3.33f, 14.68f, 2.4f, 12f, 2.4f)
				curveTo(9.32f, 2.4f, 7.05f, 3.33f, 5.19f, 5.19f)
				curveTo(3.33f, 7.05f, 2.4f, 9.32f, 2.4f, 12f)
				curveTo(2.4f, 14.68f, 3.33f, 16.95f, 5.19f, 18.81f)
				curveTo(7.05f, 20.67f, 9.32f, 21.6f, 12f, 21.6f)
				close()
			}
			addPath(pathBuilder.nodes, fill = fill)
		}.build()

		icon = newIcon
		return newIcon
	}
