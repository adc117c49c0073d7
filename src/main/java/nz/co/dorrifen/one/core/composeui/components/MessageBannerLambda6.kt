package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.d_2
import kotlin.jvm.internal.Lambda

/**
 * The column parameter is never read. The text matches MessageBannerLambda23, 26 and 3 word for
 * word.
 */
internal object MessageBannerLambda6 : Lambda<Unit>(3), Function3<d_2, Composer, Int, Unit> {
    override fun invoke(column: d_2, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(2007662929, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-14.<anonymous> (MessageBanner.kt:189)")
            }
            // The colour stays 0L under mask 131070; the theme colours used in
            // MessageBannerLambda20 need 131066 instead.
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
