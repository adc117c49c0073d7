package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DesignTheme

/**
 * Themed banner icon with a null content description, so accessibility services treat it as
 * decorative.
 */
internal object MessageBannerLambda18 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when bit 0, the force flag, is clear and the composer reports it is skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    929805830, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-18.<anonymous> (MessageBanner.kt:212)",
                )
            }
            // Same icon, tint and masks as MessageBannerLambda24; change both together to keep the
            // two banners alike.
            val theme = DesignTheme
            Icon(
                theme.icons(composer, 6).bannerIcon(), null, null,
                theme.colors(composer, 6).bannerIconTint(), composer, 48, 4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
