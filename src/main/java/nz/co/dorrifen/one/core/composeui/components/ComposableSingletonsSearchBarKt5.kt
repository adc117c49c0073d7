package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DesignTheme
import i2.s_2
import t0.u_2
import t2.o_2

/**
 * Placeholder text identical to ComposableSingletonsSearchBarKt2, under its own key 524428687.
 * Keep wording and style matched by hand if both should look the same.
 */
@Suppress("FunctionName")
internal object ComposableSingletonsSearchBarKt5 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b0010 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    524428687,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$SearchBarKt.lambda-5.<anonymous> (SearchBar.kt:101)"
                )
            }
            // Style is looked up through the composer on every run of the body.
            val style: s_2 = u_2.a.c(composer, u_2.b).a()
            // The literal "Search here" is repeated rather than shared, so a wording change must
            // be made in both blocks.
            TextKt.b(
                "Search here",
                null,
                DesignTheme.colors(composer, 6).placeholderText(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                o_2.a.b(),
                false,
                1,
                0,
                null,
                style,
                composer,
                6,
                3120,
                55290
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
