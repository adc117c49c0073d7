/*
 * Models an icon shown inside a text field, which content turns into either a clickable button or
 * a plain icon depending on whether onClick is null. Clear is the one shown case: a clear icon
 * with a localised description and a required action.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Clear
import nz.co.dorrifen.one.R.string as Strings

sealed class TextFieldIcon(
    open val icon: @Composable () -> Unit,
    private val onClickAction: (() -> Unit)?,
) {

    abstract val onClick: (() -> Unit)?

    data class Clear(
        val contentDescription: Int = Strings.clear,
        override val onClick: () -> Unit
    ) : TextFieldIcon(
        icon = {
            Icon(
                imageVector = Icons.Filled.Clear,
                contentDescription = stringResource(contentDescription),
            )
        },
        onClickAction = onClick,
    )

    // Wraps the icon in a button when there is a click action, otherwise shows the bare icon
    fun content(enabled: Boolean): @Composable () -> Unit =
        if (onClick != null) {
            {
                // The !! is needed because onClick is an abstract property, so the compiler cannot
                // smart-cast it after the null check above.
                IconButton(
                    onClick = onClick!!,
                    enabled = enabled,
                ) {
                    icon()
                }
            }
        } else {
            {
                icon()
            }
        }
}
