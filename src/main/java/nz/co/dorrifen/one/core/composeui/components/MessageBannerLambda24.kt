package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DesignTheme

/**
 * Decorative banner icon identical to MessageBannerLambda18. Both read bannerIcon and
 * bannerIconTint, so a theme change updates both together.
 */
internal object MessageBannerLambda24 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1306900889, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-24.<anonymous> (MessageBanner.kt:260)",
                )
            }
            val theme = DesignTheme
            // A null description gives the icon no semantics, so nothing is announced for it.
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
