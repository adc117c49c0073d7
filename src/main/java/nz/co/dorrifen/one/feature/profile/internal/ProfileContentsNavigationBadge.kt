/*
 * Slot lambda that casts the captured item to ProfileItem.Navigation and passes its badge to
 * ProfileBadge. ProfileContentsListItem builds it only in its Navigation branch; any other
 * ProfileItem would throw ClassCastException at the cast. Drawing is bypassed only when (changed
 * and 81) is 16 and composer.t() is true.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.s_2

internal class ProfileContentsNavigationBadge(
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
                    1519655247,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.profile.internal.ProfileContents.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:130)",
                )
            }
            ProfileBadge((item as ProfileItem.Navigation).badge, composer, 0)
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
