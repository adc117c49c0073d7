package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import g0.s_2

/**
 * Action row with only a Refresh button, unlike lambda 19, which also offers Dismiss and Remind me
 * later.
 */
internal object MessageBannerLambda10 : (s_2, Composer, Int) -> Unit {
    override fun invoke(
        scope: s_2,
        composer: Composer,
        changed: Int,
    ) {
        // The scope is unused. The row skips only when the force bit is clear and the composer can
        // reuse its last output.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2030873867, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-10.<anonymous> (MessageBanner.kt:161)",
                )
            }
            // Uses MessageBannerLambda10Refresh, a separate empty object from lambda 19's Refresh
            // handler.
            Button(
                "Refresh",
                null,
                null,
                false,
                null,
                MessageBannerLambda10Refresh,
                composer,
                196614,
                30,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
