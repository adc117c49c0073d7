package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import nz.co.dorrifen.one.core.composeui.theme.ThemeKt

/**
 * Wraps the search bar block from ComposableSingletonsSearchBarKt.lambda3 in AppTheme. This lets
 * DesignTheme lookups inside it resolve against that theme.
 */
@Suppress("FunctionName")
internal object ComposableSingletonsSearchBarKt4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b0010 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    869467763,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$SearchBarKt.lambda-4.<anonymous> (SearchBar.kt:81)"
                )
            }
            // The first two slots are null and false, so AppTheme uses its own defaults for both.
            ThemeKt.AppTheme(
                null,
                false,
                ComposableSingletonsSearchBarKt.lambda3,
                composer,
                384,
                3
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
