/*
 * Draws the profile header as a lazy list item by handing the account's customerId and onClick to
 * ProfileTop. The state, callback and changedFlags captured at construction are reused on every
 * invocation.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.profile.ProfileUiState

internal class ProfileContentsHeaderItem(
    private val state: ProfileUiState,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Drawing is bypassed, with composer.C() in its place, only when (changed and 81) equals
        // 16 and composer.t() returns true.
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    674797958,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.profile.internal.ProfileContents.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:110)",
                )
            }
            // customerId is null whenever state.account is null. The shift moves bits 7–9 of
            // changedFlags to bits 4–6: 256 shr 3 is 32, which the 0x70 mask keeps.
            ProfileTop(state.account?.customerId, onClick, composer, changedFlags shr 3 and 0x0000_0070)
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
