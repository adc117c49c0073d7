package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.jvm.internal.Lambda
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme

internal object MessageBannerLambda21 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // 11 is 0b1011. The body is skipped only when those bits equal 2 and composer.t() is true;
        // otherwise composer.C() runs instead.
        if ((i and 11) != 2 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(840380064, i, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-3.<anonymous> (MessageBanner.kt:116)")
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
