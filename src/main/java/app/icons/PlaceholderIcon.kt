/*
 * Builds a 24 by 24 placeholder icon as a Compose ImageVector on first read and returns the cached
 * copy afterwards. The image is four filled wedges, each added by its own addPath call. Together
 * they cover a disc of radius about 12 around (12, 12), apart from thin diagonal gaps that form an
 * X.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Built once and cached.
private var icon: ImageVector? = null

public val PlaceholderIcon: ImageVector
	get() {
		val current = icon
		if (current != null) return current

		val newIcon = ImageVector.Builder(
			name = "IgniteLight.IconFuncPlaceholder",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			// Each run block scopes its own fill and pathBuilder, so the blocks can reuse those
			// names, and each wedge becomes an independent path.
			run {
				val fill = SolidColor(Color(0xFF222222))
				val pathBuilder = PathBuilder().apply {
					// Left wedge: an arc down the left edge, then straight lines in to the point
					// (10.53, 12.37) and back out.
					moveTo(2.65204f, 4.49583f)
					curveTo(1.01165f, 6.53554f, 0.0218883f, 9.1181f, 0.000536064f, 11.9195f)
					curveTo(-0.0261656f, 14.7677f, 0.945346f, 17.4891f, 2.75994f, 19.6536f)
					lineTo(10.5276f, 12.3714f)
					lineTo(2.65204f, 4.49583f)
					close()
				}
				addPath(pathBuilder.nodes, fill = fill)
			}
			run {
				val fill = SolidColor(Color(0xFF222222))
				val pathBuilder = PathBuilder().apply {
					moveTo(3.66363f, 3.38618f)
					lineTo(11.6225f, 11.345f)
					lineTo(20.2221f, 3.28289f)
					curveTo(18.0791f, 1.26933f, 15.1909f, 0.0238476f, 12f, 0f)
					curveTo(8.76338f, 0f, 5.82342f, 1.29303f, 3.66363f, 3.38618f)
					close()
				}
				addPath(pathBuilder.nodes, fill = fill)
			}
			run {
				val fill = SolidColor(Color(0xFF222222))
				val pathBuilder = PathBuilder().apply {
					// Right wedge, pointing in to (12.68, 12.41). All four inner points lie within
					// about 1.5 units of the centre, so the gaps meet near it.
					moveTo(21.2495f, 4.37571f)
					lineTo(12.6836f, 12.4062f)
					lineTo(20.6133f, 20.3358f)
					curveTo(22.6888f, 18.1902f, 23.9752f, 15.2775f, 23.9996f, 12.0795f)
					curveTo(24.0217f, 9.1591f, 22.9877f, 6.47099f, 21.2495f, 4.37571f)
					close()
				}
				addPath(pathBuilder.nodes, fill = fill)
			}
			run {
				val fill = SolidColor(Color(0xFF222222))
				val pathBuilder = PathBuilder().apply {
					moveTo(19.5045f, 21.3483f)
					lineTo(11.5888f, 13.4326f)
					lineTo(3.78998f, 20.744f)
					curveTo(5.99254f, 22.8343f, 8.86998f, 23.98f, 11.9201f, 23.999f)
					horizontalLineTo(12f)
					curveTo(14.8384f, 23.999f, 17.4486f, 23.0047f, 19.5045f, 21.3483f)
					close()
				}
				addPath(pathBuilder.nodes, fill = fill)
			}
		}.build()

		icon = newIcon
		return newIcon
	}
