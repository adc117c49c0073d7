package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.s_2
import kotlin.jvm.internal.Lambda

internal object MessageBannerLambda25 : Lambda<Unit>(3), Function3<s_2, Composer, Int, Unit> {
    override fun invoke(row: s_2, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(1670471583, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-7.<anonymous> (MessageBanner.kt:142)")
            }
            // ButtonType is null here, and the last mask is 30 rather than 26, so bit 2 is set.
            // Compare the 26 used with SECONDARY and TERTIARY.
            Button("Refresh", null, null, false, null, MessageBannerLambda25Action, composer, 196614, 30)
            if (ComposerKt.I()) {
                ComposerKt.T()
                return
            }
            return
        }
        composer.C()
    }
}
