/*
 * Slot lambda that casts the captured item to ProfileItem.Navigation and draws its actionIcon
 * through IconContent. ProfileContentsListItem creates it only for Navigation items, so there the
 * cast holds; another ProfileItem subtype would throw ClassCastException. The composer.C() branch
 * runs only when (changed and 81) equals 16 and composer.t() returns true.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.s_2

internal class ProfileContentsNavigationIcon(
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
                    -1632964464,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.profile.internal.ProfileContents.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:133)",
                )
            }
            IconContent((item as ProfileItem.Navigation).actionIcon, composer, 0)
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
