package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DesignTheme
import u2.h_2

/**
 * Search icon block, shared as a single stateless object. The key -1053382585 must match the one
 * this body is registered under.
 */
@Suppress("FunctionName")
internal object ComposableSingletonsSearchBarKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b0010 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    -1053382585,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$SearchBarKt.lambda-1.<anonymous> (SearchBar.kt:43)"
                )
            }
            // Size comes from h_2.h(20), so changing 20 resizes the icon wherever this block is
            // used.
            val modifier = SizeKt.n(Modifier.a, h_2.h(20))
            // Tint and icon come from DesignTheme, so they follow the enclosing theme.
            IconKt.b(
                DesignTheme.icons(composer, 6).searchIcon(),
                null,
                modifier,
                DesignTheme.colors(composer, 6).searchIconTint(),
                composer,
                432,
                0
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
