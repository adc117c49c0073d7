package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.d_2
import kotlin.jvm.internal.Lambda

/**
 * The column parameter is never read. MessageBannerLambda26, 3 and 6 show this same fixed message.
 */
internal object MessageBannerLambda23 : Lambda<Unit>(3), Function3<d_2, Composer, Int, Unit> {
    override fun invoke(column: d_2, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(-2083372862, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-5.<anonymous> (MessageBanner.kt:132)")
            }
            // Colour stays 0L with mask 131070, unlike the themed lines in MessageBannerLambda20,
            // which pass a colour with 131066.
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
