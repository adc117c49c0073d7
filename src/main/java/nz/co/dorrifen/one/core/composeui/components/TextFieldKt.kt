package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Composable for a text field with a focus state and theming.
 *
 * @param text The current text injected into the text field
 * @param label The label to display in the text field
 * @param onValueChange The callback to invoke when the text in the text field changes.
 * @param modifier The modifier to apply to this layout.
 * @param enabled The enabled state of the text field.
 * @param readOnly The read-only state of the text field.
 * @param helperText The supporting text to display below the text field. Used for help.
 * @param errorText The error text to display below the text field. Will override [helperText] if both are provided.
 * @param placeholder The text shown in the empty text field.
 * @param leadingIcon The icon to display at the start of the text field.
 * @param trailingIcon The icon to display at the end of the text field.
 * @param maxLength The maximum length of the text in the text field.
 */
@Composable
fun TextField(
    text: TextFieldValue,
    label: String,
    onValueChange: (value: TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    helperText: String? = null,
    errorText: String? = null,
    placeholder: String? = null,
    leadingIcon: TextFieldIcon? = null,
    trailingIcon: TextFieldIcon? = TextFieldIcon.Clear { onValueChange(TextFieldValue("")) },
    isClearIcon: Boolean = trailingIcon is TextFieldIcon.Clear,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Saveable, so focus state survives configuration changes.
    var isFocused by rememberSaveable { mutableStateOf(false) }

    val displayValue = if (maxLength != null) {
        // Only the shown value is trimmed; the caller's text keeps any extra characters until the
        // next edit. A negative maxLength makes take throw.
        text.copy(text = text.text.take(maxLength))
    } else {
        text
    }

    // Keyed on text so the length check compares against the current value, not one from an
    // earlier composition.
    val handleOnValueChange = remember(maxLength, text, onValueChange) {
        { newValue: TextFieldValue ->
            if (maxLength != null) {
                // At max length with a plain caret, an insertion is dropped entirely so text and
                // caret stay put. With a range selected, the edit goes through and is trimmed
                // below. Example: maxLength 4, "1234", typing "5" is ignored.
                if (
                    text.text.length == maxLength &&
                    newValue.text.length > maxLength &&
                    text.selection.collapsed
                ) {
                    // If the current text is at max length with a collapsed selection
                    // and the new value is longer, don't do anything.
                } else {
                    // Trims the new value to its first maxLength characters, e.g. pasting "123456"
                    // with maxLength 4 keeps "1234".
                    onValueChange(newValue.copy(text = newValue.text.take(maxLength)))
                }
            } else {
                onValueChange(newValue)
            }
        }
    }

    OutlinedTextField(
        modifier = modifier.onFocusChanged { isFocused = it.isFocused },
        value = displayValue,
        onValueChange = handleOnValueChange,
        enabled = enabled,
        readOnly = readOnly,
        label = { Text(text = label) },
        placeholder = placeholder?.let { { Text(text = it) } },
        leadingIcon = leadingIcon?.content(enabled),
        trailingIcon = when {
            isClearIcon -> {
                // The clear icon appears only while the field is enabled, focused and non-empty;
                // otherwise the slot is empty.
                if (enabled && isFocused && text.text.isNotEmpty() && trailingIcon != null) {
                    trailingIcon.content(enabled)
                } else {
                    null
                }
            }
            else -> trailingIcon?.content(enabled)
        },
        supportingText = { SupportingText(helperText, errorText) },
        isError = errorText != null,
        singleLine = true,
        colors = textFieldColor(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

@Composable
private fun SupportingText(helperText: String?, errorText: String?) {
    // Error text takes precedence over helper text; with neither, the slot renders nothing.
    when {
        errorText != null -> Text(text = errorText)
        helperText != null -> Text(text = helperText)
    }
}

@Composable
private fun textFieldColor() = TextFieldDefaults.colors(
    focusedTextColor = AppTheme.colors.primaryText,
    disabledTextColor = AppTheme.colors.secondaryText,
    focusedContainerColor = AppTheme.colors.surface,
    unfocusedContainerColor = AppTheme.colors.surface,
    errorContainerColor = AppTheme.colors.surface,
    focusedIndicatorColor = AppTheme.colors.outline,
    unfocusedIndicatorColor = AppTheme.colors.border,
    disabledIndicatorColor = AppTheme.colors.disabled,
    focusedLeadingIconColor = AppTheme.colors.onSurface,
    unfocusedLeadingIconColor = AppTheme.colors.onSurface,
    disabledLeadingIconColor = AppTheme.colors.disabledIcon,
    focusedTrailingIconColor = AppTheme.colors.onSurface,
    unfocusedTrailingIconColor = AppTheme.colors.onSurface,
    disabledTrailingIconColor = AppTheme.colors.disabledIcon,
    focusedLabelColor = AppTheme.colors.accent,
    unfocusedLabelColor = AppTheme.colors.tertiaryText,
    disabledLabelColor = AppTheme.colors.secondaryText,
    focusedSupportingTextColor = AppTheme.colors.tertiaryText,
    unfocusedSupportingTextColor = AppTheme.colors.tertiaryText,
    disabledSupportingTextColor = AppTheme.colors.tertiaryText,
)
