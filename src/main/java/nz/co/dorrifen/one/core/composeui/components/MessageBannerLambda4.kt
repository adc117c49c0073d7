package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.jvm.internal.Lambda
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme

/**
 * Draws the same info icon and iconTint tint as MessageBannerLambda21, with identical masks 48 and
 * 4.
 */
internal object MessageBannerLambda4 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(1835831264, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-12.<anonymous> (MessageBanner.kt:173)")
            }
            IconKt.b(Theme.icons(composer, 6).info(), null, null, Theme.colors(composer, 6).iconTint(), composer, 48, 4)
            if (ComposerKt.I()) {
                ComposerKt.T()
                return
            }
            return
        }
        composer.C()
    }
}
