package nz.co.dorrifen.one.core.composeui.components.list

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as SemanticTokens

/**
 * <h5>Component Details</h5>
 * - A card that shows a title, an optional subtitle and optional leading, label and trailing
 * content in a single row. The card is enabled only when [onClick] is set.
 *
 * <h5>Theming Details</h5>
 * - Container color: SemanticGreyConColor
 * - Title color: SemanticGreyFgStrongColor (when onClick is available), SemanticGreyFgWeakColor (when disabled)
 * - Text color: SemanticGreyFgWeakColor
 *
 * @param id: String. The item id value.
 * @param title: String. The item title.
 * @param modifier: Modifier. The default value is [Modifier].
 * @param subtitle: String? = null. The item subtitle, it can be set to null or a blank string.
 * @param overline: String? = null. A value that is passed to [labelContent].
 * @param leading: @Composable (RowScope.() -> Unit)? = null. The item leading element.
 * @param trailing: @Composable (RowScope.() -> Unit)? = null. The item trailing element.
 * @param labelContent: @Composable (RowScope.(String?) -> Unit)? = null. An extra content that
 * receives the [overline] value; the user should then use its value if required.
 * It is placed after the title and subtitle, before the trailing element.
 * @param onClick: ((String) -> Unit)? = null. The on item click callback.
 *
 */
@SuppressLint("ComposeModifierMissing")
@Composable
fun ListItem(
    id: String,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    overline: String? = null,
    leading: (@Composable (RowScope.() -> Unit))? = null,
    trailing: (@Composable (RowScope.() -> Unit))? = null,
    labelContent: (@Composable (RowScope.(String?) -> Unit))? = null,
    onClick: (((String) -> Unit))? = null
) {
    // The title is dimmed when there is no onClick, matching the card's disabled state.
    val titleColor =
        if (onClick != null) SemanticTokens.colors.semanticGreyFgStrongColor
        else SemanticTokens.colors.semanticGreyFgWeakColor
    // Enabled only when onClick is set, and the disabled container colour matches the enabled one,
    // so a non-clickable item keeps the same background and only its title colour changes.
    Card(
        modifier = modifier
            // Merges the item's children into a single accessibility node.
            .semantics(mergeDescendants = true) { }
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = SemanticTokens.colors.semanticGreyConColor,
            disabledContainerColor = SemanticTokens.colors.semanticGreyConColor
        ),
        enabled = onClick != null,
        onClick = { onClick?.invoke(id) }
    ) {
        Row(modifier = Modifier
            .padding(start = SemanticTokens.space.spacing1dot5x, end = SemanticTokens.space.endSpacing),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leading?.invoke(this)
            // weight(1f) gives the text column all remaining width, which pushes labelContent and
            // trailing to the end and leaves the row's Center arrangement no free space to place.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = SemanticTokens.space.spacing1x,
                        vertical = SemanticTokens.space.spacing1dot5x
                    )
                    .weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    color = titleColor,
                    style = MaterialTheme.typography.titleMedium,
                )
                // A null, empty or whitespace-only subtitle draws no second line, because
                // null?.isNotBlank() gives null, which is not true.
                if (subtitle?.isNotBlank() == true) {
                    Text(
                        text = subtitle,
                        color = SemanticTokens.colors.semanticGreyFgWeakColor,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The overline is shown only through labelContent; without labelContent it is never
            // drawn, and labelContent gets null when no overline is passed.
            labelContent?.let {
                it.invoke(this, overline)
                // A Spacer with no size takes the width of its end padding, giving a spacing1x gap
                // before the trailing element, but only when labelContent is present.
                Spacer(
                    modifier = Modifier.padding(
                        end = SemanticTokens.space.spacing1x
                    )
                )
            }
            trailing?.invoke(this)
        }
    }
}
