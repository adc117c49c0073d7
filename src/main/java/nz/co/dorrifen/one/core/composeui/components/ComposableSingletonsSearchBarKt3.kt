package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

/**
 * Search bar block with an empty query and two {} callbacks, so typing reaches no handler here.
 */
@Suppress("FunctionName")
internal object ComposableSingletonsSearchBarKt3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b0010 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    1170731838,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$SearchBarKt.lambda-3.<anonymous> (SearchBar.kt:82)"
                )
            }
            // ComposableSingletonsSearchBarKt.lambda2 is read when this body runs, not when the
            // object is created. Initialisation order of the two objects does not matter.
            SearchBarKt.SearchBar(
                "",
                {},
                {},
                null,
                ComposableSingletonsSearchBarKt.lambda2,
                null,
                null,
                null,
                composer,
                25014,
                232
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
