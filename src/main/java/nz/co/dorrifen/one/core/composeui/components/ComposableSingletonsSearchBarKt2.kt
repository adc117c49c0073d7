package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DesignTheme
import i2.s_2
import t0.u_2
import t2.o_2

/**
 * Placeholder text block. It has the same content as ComposableSingletonsSearchBarKt5 but a
 * separate key and trace name, so editing one leaves the other unchanged.
 */
@Suppress("FunctionName")
internal object ComposableSingletonsSearchBarKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b0010 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    -694205918,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$SearchBarKt.lambda-2.<anonymous> (SearchBar.kt:83)"
                )
            }
            // Style is read through the composer each time the body runs, not captured once. A
            // theme change therefore reaches it.
            val style: s_2 = u_2.a.c(composer, u_2.b).a()
            // Single-line placeholder: the slot after false is 1. Its colour comes from
            // DesignTheme.placeholderText.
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
