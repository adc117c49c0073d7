package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import g0.s_2

/**
 * Action row with three buttons. Each has its own empty handler object, so wiring up one leaves
 * the other two unchanged.
 */
internal object MessageBannerLambda19 : (s_2, Composer, Int) -> Unit {
    override fun invoke(
        scope: s_2,
        composer: Composer,
        changed: Int,
    ) {
        // The scope argument is never read. Skipping depends only on the force bit and whether the
        // composer can reuse the last output.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1242516029, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-19.<anonymous> (MessageBanner.kt:219)",
                )
            }
            // Buttons are emitted in this order: Refresh, Dismiss, then Remind me later.
            Button(
                "Refresh",
                null,
                null,
                false,
                null,
                MessageBannerLambda19Refresh,
                composer,
                196614,
                30,
            )
            Button(
                "Dismiss",
                null,
                null,
                false,
                null,
                MessageBannerLambda19Dismiss,
                composer,
                196614,
                30,
            )
            Button(
                "Remind me later",
                null,
                null,
                false,
                null,
                MessageBannerLambda19RemindMeLater,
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
