package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import g0.d_2

/**
 * Third copy of the shared error sentence. Edits must be repeated in lambdas 2, 20, 23 and 25 to
 * keep banners consistent.
 */
internal object MessageBannerLambda22 : (d_2, Composer, Int) -> Unit {
    override fun invoke(
        scope: d_2,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    252752206, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-22.<anonymous> (MessageBanner.kt:248)",
                )
            }
            // Masks after composer describe which arguments changed or use defaults. Adjust them
            // whenever the argument list changes.
            Text(
                "We encountered an issue. Please refresh or try again later.",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131070,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
