package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.jvm.internal.Lambda
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme

internal object MessageBannerLambda27 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // 11 is 0b1011. The warning icon is skipped only when those bits equal 2 and composer.t()
        // is true.
        if ((changed and 11) != 2 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(731475938, changed, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-9.<anonymous> (MessageBanner.kt:154)")
            }
            // iconTint matches the info icons; only the error icon in MessageBannerLambda24 uses
            // accent.
            IconKt.b(Theme.icons(composer, 6).warning(), null, null, Theme.colors(composer, 6).iconTint(), composer, 48, 4)
            if (ComposerKt.I()) {
                ComposerKt.T()
                return
            }
            return
        }
        composer.C()
    }
}
