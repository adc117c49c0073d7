/*
 * Returns a new Compose boolean state starting at false, with no remember, so each call gives a
 * separate holder.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun hasSelectedKeyboardActionNextOnPreregisteredSuggestionsState(): MutableState<Boolean> {
    return mutableStateOf(false)
}
