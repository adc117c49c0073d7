package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.d_2
import kotlin.jvm.internal.Lambda

/**
 * The column parameter is never read. The text matches MessageBannerLambda23, 26 and 6 word for
 * word.
 */
internal object MessageBannerLambda3 : Lambda<Unit>(3), Function3<d_2, Composer, Int, Unit> {
    override fun invoke(column: d_2, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(-1266024236, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-11.<anonymous> (MessageBanner.kt:170)")
            }
            // Colour is left at 0L with mask 131070; the themed lines in MessageBannerLambda20
            // pass a colour with 131066.
            TextKt.b("We encountered an issue. Please refresh or try again later.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            if (ComposerKt.I()) {
                ComposerKt.T()
                return
            }
            return
        }
        composer.C()
    }
}
