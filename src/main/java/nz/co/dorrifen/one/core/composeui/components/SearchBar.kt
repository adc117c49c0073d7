/*
 * Renders a single-line, pill-shaped search field whose text is fully owned by the caller: every
 * keystroke goes out through onSearchQueryChanged, and the field shows only what searchQuery holds
 * next. A fixed search icon leads. A close button trails only while the query is non-empty and
 * calls onClearSearchQuery. Theme palette colours set the focused text and container, and
 * indicator lines are hidden.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as BaseTheme
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@Composable
fun SearchBar(
	searchQuery: String,
	onSearchQueryChanged: (String) -> Unit,
	onClearSearchQuery: () -> Unit,
	modifier: Modifier = Modifier,
	placeholder: (@Composable () -> Unit)? = null,
	clearContentDescription: String? = null,
	keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
	keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
	// Indicators are transparent in the focused, unfocused and disabled states, so no underline
	// cuts across the 32 dp rounded shape.
	val colors = TextFieldDefaults.colors(
		focusedTextColor = AppTheme.palette.bagBackgroundDefault,
		focusedContainerColor = AppTheme.palette.fixedTypographyPrimary,
		focusedIndicatorColor = Color.Transparent,
		unfocusedIndicatorColor = Color.Transparent,
		disabledIndicatorColor = Color.Transparent,
	)
	TextField(
		value = searchQuery,
		onValueChange = onSearchQueryChanged,
		modifier = modifier,
		textStyle = BaseTheme.typography.body,
		placeholder = placeholder,
		leadingIcon = {
			Icon(
				imageVector = AppTheme.icons.search,
				contentDescription = null
			)
		},
		trailingIcon = {
			// The clear button is only shown while there is text to clear
			if (searchQuery.isNotEmpty()) {
				// The button does not empty the field itself; the text clears only once the caller
				// passes an empty searchQuery back, which also hides this button.
				IconButton(onClick = { onClearSearchQuery() }) {
					Icon(
						modifier = Modifier.size(20.dp),
						imageVector = AppTheme.icons.close,
						contentDescription = clearContentDescription,
						tint = AppTheme.palette.iconPrimary
					)
				}
			}
		},
		singleLine = true,
		keyboardOptions = keyboardOptions,
		keyboardActions = keyboardActions,
		shape = RoundedCornerShape(32.dp),
		colors = colors
	)
}
