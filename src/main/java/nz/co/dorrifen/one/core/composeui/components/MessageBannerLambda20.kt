package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import g0.d_2

/**
 * Second copy of the shared error sentence. It is not read from a string id, so editing one copy
 * leaves lambdas 2, 22, 23 and 25 unchanged.
 */
internal object MessageBannerLambda20 : (d_2, Composer, Int) -> Unit {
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
                    -1644812247, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-20.<anonymous> (MessageBanner.kt:230)",
                )
            }
            // The last three integers are change and default masks for Text. They must match the
            // positions of the arguments passed above.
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
