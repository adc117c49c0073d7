package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import g0.d_2

/**
 * Fourth copy of the shared error sentence. It is a literal, so the text is the same whatever
 * language or account is in use.
 */
internal object MessageBannerLambda23 : (d_2, Composer, Int) -> Unit {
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
                    1319826419, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-23.<anonymous> (MessageBanner.kt:258)",
                )
            }
            // Trailing change and default masks belong to this exact argument order. Reordering
            // arguments without updating them changes which values apply.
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
