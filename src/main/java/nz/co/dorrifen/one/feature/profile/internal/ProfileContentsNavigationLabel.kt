/*
 * Slot lambda passed as the first of three to ProfileNavigationItem. It draws the captured item's
 * icon field, not its title, through IconContent after casting to ProfileItem.Navigation; that
 * cast throws for any other subtype. The body is bypassed only when (changed and 81) is 16 and
 * composer.t() is true.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.s_2

internal class ProfileContentsNavigationLabel(
    private val item: ProfileItem,
) : (s_2, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: s_2,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    377307662,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.profile.internal.ProfileContents.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:127)",
                )
            }
            IconContent((item as ProfileItem.Navigation).icon, composer, 0)
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
