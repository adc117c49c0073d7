package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.s_2
import kotlin.jvm.internal.Lambda

internal object MessageBannerLambda22 : Lambda<Unit>(3), Function3<s_2, Composer, Int, Unit> {
    override fun invoke(row: s_2, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(1713580119, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-4.<anonymous> (MessageBanner.kt:123)")
            }
            // 196998 exceeds the 196614 in MessageBannerLambda25 by 384 (bits 7 and 8), and 26 is
            // 30 minus 4. Both follow the third argument, set to TERTIARY here.
            Button("Refresh", null, ButtonType.TERTIARY, false, null, MessageBannerLambda22Action, composer, 196998, 26)
            if (ComposerKt.I()) {
                ComposerKt.T()
                return
            }
            return
        }
        composer.C()
    }
}
