/*
 * Draws one lazy list row by reading items[index] and choosing by its type. A ProfileItem.Header
 * goes to HeaderItemContent. A ProfileItem.Navigation goes to ProfileNavigationItem with three
 * slot lambdas and the block callback. Any other value draws nothing.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import g0.s_2

class ProfileContentsListItem(
    private val items: List<Any?>,
    private val block: (Any?) -> Unit,
    private val changedFlags: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        // Empty flag fields are filled before the bypass test. Bits 1–3 get 4 or 2 from
        // composer.S(itemScope), and bits 4–6 get 32 or 16 from composer.i(index).
        if ((flags and 14) == 0) {
            flags = flags or (if (composer.S(itemScope)) 4 else 2)
        }
        if ((flags and 112) == 0) {
            flags = flags or (if (composer.i(index)) 32 else 16)
        }
        // Bypass needs bits 1, 4 and 7 set and bits 0, 3, 6 and 9 clear. For example, a caller
        // passing 128, with both checks false, ends with 128 or 2 or 16 = 146, which matches.
        if ((flags and 731) != 146 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    -632812321,
                    flags,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                )
            }
            // An index outside items throws here before anything is drawn.
            val item: Any? = items[index]
            if (item is ProfileItem.Header) {
                // Each branch calls composer.e with its own constant before drawing and composer.P
                // after. Other item types get the same pair with nothing between.
                composer.e(-2147236315)
                HeaderItemContent(item, composer, 0)
                composer.P()
            } else if (item is ProfileItem.Navigation) {
                composer.e(-2147236190)
                val navigation: ProfileItem.Navigation = item
                // The three slot lambdas reuse the constants their classes trace with. The last
                // argument moves bits 4–6 of changedFlags to bits 16–18 and adds 0x6d80, so
                // changedFlags = 16 gives 0x16d80.
                ProfileNavigationItem(
                    navigation.title,
                    navigation.destination,
                    ComposableLambdaKt.composableLambda(
                        composer,
                        377307662,
                        true,
                        ProfileContentsNavigationLabel(item),
                    ) as (s_2, Composer, Int) -> Unit,
                    ComposableLambdaKt.composableLambda(
                        composer,
                        1519655247,
                        true,
                        ProfileContentsNavigationBadge(item),
                    ) as (s_2, Composer, Int) -> Unit,
                    ComposableLambdaKt.composableLambda(
                        composer,
                        -1632964464,
                        true,
                        ProfileContentsNavigationIcon(item),
                    ) as (s_2, Composer, Int) -> Unit,
                    block,
                    composer,
                    (changedFlags shl 12) and 0x0007_0000 or 0x0000_6d80,
                )
                composer.P()
            } else {
                composer.e(-2147235607)
                composer.P()
            }
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        } else {
            composer.C()
        }
    }
}
