/*
 * Draws the profile footer as a lazy list item by passing state.footer and onClick to
 * ProfileBottom. The state, the callback and changedFlags are fixed at construction and read again
 * on each invocation.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.profile.ProfileUiState

internal class ProfileContentsFooterItem(
    private val state: ProfileUiState,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The else branch runs only when (changed and 81) is 16 and composer.t() is true. For
        // example, changed = 16 can reach it, but changed = 17 gives 17 and always draws.
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    460950717,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.profile.internal.ProfileContents.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:141)",
                )
            }
            // Bits 10–12 of changedFlags become bits 4–6 of the last argument: 4096 shr 6 gives
            // 64, and the 0x70 mask keeps it.
            ProfileBottom(state.footer, onClick, composer, (changedFlags shr 6) and 0x0000_0070)
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
