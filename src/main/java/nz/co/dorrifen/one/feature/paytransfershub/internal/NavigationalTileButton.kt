/*
 * Draws a rounded, clickable tile as a column holding a 40 dp icon disc, a title and a
 * description. Clip precedes clickable so press feedback stays inside the 12 dp corners, and
 * background precedes padding so the surface colour fills the padded area.
 */
package nz.co.dorrifen.one.feature.paytransfershub.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Clickable tile showing an icon in a circle, a title and a description.
 */
@Composable
internal fun NavigationalTileButton(
	icon: ImageVector,
	title: String,
	description: String,
	modifier: Modifier = Modifier,
	onClick: () -> Unit,
) = Column(
	modifier = modifier
		.clip(RoundedCornerShape(12.dp))
		.clickable(onClick = onClick)
		.shadow(6.dp)
		.background(AppTheme.colors.surface)
		.padding(AppTheme.spacing.medium)
		.fillMaxWidth(),
) {
	// Border and fill both use the theme border colour, so the circle reads as one solid disc.
	Box(
		modifier = Modifier
			.size(40.dp)
			.border(1.dp, AppTheme.colors.border, CircleShape)
			.background(AppTheme.colors.border, CircleShape),
		contentAlignment = Alignment.Center,
	) {
		// The surface tint contrasts with the border-coloured disc, and the null description
		// leaves meaning to the texts.
		Icon(imageVector = icon, contentDescription = null, tint = AppTheme.colors.surface)
	}

	// Only the title gets top spacing; the description follows it directly.
	Text(text = title, modifier = Modifier.padding(top = AppTheme.spacing.medium), style = MaterialTheme.typography.titleLarge)
	Text(text = description, style = MaterialTheme.typography.bodySmall)
}
