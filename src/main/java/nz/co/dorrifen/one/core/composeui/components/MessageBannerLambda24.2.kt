package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.jvm.internal.Lambda
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme

internal object MessageBannerLambda24 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // 11 is 0b1011. Those bits must equal 2 and composer.t() must be true for the icon to be
        // skipped.
        if ((changed and 11) != 2 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(256830518, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-6.<anonymous> (MessageBanner.kt:135)")
            }
            // Only this error icon is tinted with accent; the info and warning icons use iconTint.
            IconKt.b(Theme.icons(composer, 6).error(), null, null, Theme.colors(composer, 6).accent(), composer, 48, 4)
            if (ComposerKt.I()) {
                ComposerKt.T()
                return
            }
            return
        }
        composer.C()
    }
}
