package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import f2.e_2
import p0.a_2
import q0.b_2
import app.resources.ids.StringIds

/**
 * Banner icon whose content description comes from StringIds.bannerIconDescription rather than a
 * literal, so screen readers have text to announce.
 */
internal object MessageBannerLambda1 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Bit 0 is the force flag, so a forced recomposition can never equal 2 and always redraws;
        // otherwise this skips when the composer allows.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2082600547, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-1.<anonymous> (MessageBanner.kt:98)",
                )
            }
            Icon(
                b_2.a(a_2.a.a()),
                e_2.b(StringIds.bannerIconDescription, composer, 0),
                null,
                0L,
                composer,
                0,
                12,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
