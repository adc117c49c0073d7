package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import g0.s_2
import kotlin.jvm.internal.Lambda

internal object MessageBannerLambda5 : Lambda<Unit>(3), Function3<s_2, Composer, Int, Unit> {
    override fun invoke(row: s_2, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(-1624428393, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-13.<anonymous> (MessageBanner.kt:180)")
            }
            // The masks match MessageBannerLambda22 (196998 and 26) because only the ButtonType
            // value differs, SECONDARY here and TERTIARY there.
            Button("Refresh", null, ButtonType.SECONDARY, false, null, MessageBannerLambda5Action, composer, 196998, 26)
            if (ComposerKt.I()) {
                ComposerKt.T()
                return
            }
            return
        }
        composer.C()
    }
}
