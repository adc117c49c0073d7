/*
 * Builds a 24 by 24 padlock icon as a Compose ImageVector on first read and returns the cached
 * copy afterwards. Three subpaths share one fill: the outline of the body and shackle, a round
 * keyhole, and the gap inside the shackle. The last two run the opposite way round from the first,
 * so they show as holes.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Built once and cached.
private var icon: ImageVector? = null

public val FillPadlockIcon: ImageVector
	get() {
		val current = icon
		if (current != null) return current

		val newIcon = ImageVector.Builder(
			name = "IgniteLight.IconFuncFillPadlock",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			val fill = SolidColor(Color(0xFF222222))
			val pathBuilder = PathBuilder().apply {
				// The body spans x 3.25 to 21.5357 and y 7.7688 to 23.7688, with corners of radius
				// 2.2857. From y 7.7688 the same outline climbs up and over the shackle's outer
				// edge before coming back down.
				moveTo(5.53571f, 23.7688f)
				curveTo(4.90714f, 23.7688f, 4.36905f, 23.545f, 3.92143f, 23.0974f)
				curveTo(3.47381f, 22.6498f, 3.25f, 22.1117f, 3.25f, 21.4831f)
				verticalLineTo(10.0545f)
				curveTo(3.25f, 9.42594f, 3.47381f, 8.88785f, 3.92143f, 8.44023f)
				curveTo(4.36905f, 7.99261f, 4.90714f, 7.7688f, 5.53571f, 7.7688f)
				horizontalLineTo(6.67857f)
				verticalLineTo(5.48308f)
				curveTo(6.67857f, 3.90213f, 7.23571f, 2.55451f, 8.35f, 1.44023f)
				curveTo(9.46429f, 0.325942f, 10.8119f, -0.231201f, 12.3929f, -0.231201f)
				curveTo(13.9738f, -0.231201f, 15.3214f, 0.325942f, 16.4357f, 1.44023f)
				curveTo(17.55f, 2.55451f, 18.1071f, 3.90213f, 18.1071f, 5.48308f)
				verticalLineTo(7.7688f)
				horizontalLineTo(19.25f)
				curveTo(19.8786f, 7.7688f, 20.4167f, 7.99261f, 20.8643f, 8.44023f)
				curveTo(21.3119f, 8.88785f, 21.5357f, 9.42594f, 21.5357f, 10.0545f)
				verticalLineTo(21.4831f)
				curveTo(21.5357f, 22.1117f, 21.3119f, 22.6498f, 20.8643f, 23.0974f)
				curveTo(20.4167f, 23.545f, 19.8786f, 23.7688f, 19.25f, 23.7688f)
				horizontalLineTo(5.53571f)
				close()
				// Keyhole: a circle of radius 2.2857 centred at (12.3929, 15.7688).
				moveTo(12.3929f, 18.0545f)
				curveTo(13.0214f, 18.0545f, 13.5595f, 17.8307f, 14.0071f, 17.3831f)
				curveTo(14.4548f, 16.9355f, 14.6786f, 16.3974f, 14.6786f, 15.7688f)
				curveTo(14.6786f, 15.1402f, 14.4548f, 14.6021f, 14.0071f, 14.1545f)
				curveTo(13.5595f, 13.7069f, 13.0214f, 13.4831f, 12.3929f, 13.4831f)
				curveTo(11.7643f, 13.4831f, 11.2262f, 13.7069f, 10.7786f, 14.1545f)
				curveTo(10.331f, 14.6021f, 10.1071f, 15.1402f, 10.1071f, 15.7688f)
				curveTo(10.1071f, 16.3974f, 10.331f, 16.9355f, 10.7786f, 17.3831f)
				curveTo(11.2262f, 17.8307f, 11.7643f, 18.0545f, 12.3929f, 18.0545f)
				close()
				// Shackle opening, x 8.96 to 15.82. Its sides sit 2.2857 inside the outer shackle
				// edges at 6.6786 and 18.1071, which matches the keyhole radius and the body's
				// corner radius.
				moveTo(8.96429f, 7.7688f)
				horizontalLineTo(15.8214f)
				verticalLineTo(5.48308f)
				curveTo(15.8214f, 4.5307f, 15.4881f, 3.72118f, 14.8214f, 3.05451f)
				curveTo(14.1548f, 2.38785f, 13.3452f, 2.05451f, 12.3929f, 2.05451f)
				curveTo(11.4405f, 2.05451f, 10.631f, 2.38785f, 9.96429f, 3.05451f)
				curveTo(9.29762f, 3.72118f, 8.96429f, 4.5307f, 8.96429f, 5.48308f)
				verticalLineTo(7.7688f)
				close()
			}
			addPath(pathBuilder.nodes, fill = fill)
		}.build()

		icon = newIcon
		return newIcon
	}
