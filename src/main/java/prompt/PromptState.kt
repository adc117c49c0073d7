package prompt

import androidx.annotation.StringRes
import nz.co.dorrifen.one.model.Prompt

/**
 * What a prompt widget shows: the prompt's destination, its title, message and button text.
 */
class PromptState(
    val destination: Prompt.Destination,
    val isDismissible: Boolean,
    @StringRes val title: Int,
    @StringRes val message: Int,
    @StringRes val button: Int,
)
