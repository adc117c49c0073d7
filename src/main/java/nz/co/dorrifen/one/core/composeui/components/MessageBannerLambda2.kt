package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import g0.d_2

/**
 * Banner body as a fixed English literal. The same sentence is repeated in lambdas 20, 22, 23 and
 * 25, so a wording change must be made in each copy.
 */
internal object MessageBannerLambda2 : (d_2, Composer, Int) -> Unit {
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
                    1308519316, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-2.<anonymous> (MessageBanner.kt:113)",
                )
            }
            // The trailing integers are Compose change and default masks tied to this argument
            // list. Update them if arguments are added, removed or reordered.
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
