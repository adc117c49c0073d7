package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import u2.h_2
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DesignTheme

/**
 * Large banner icon with no content description, sized through SizeKt.n with h_2.h(44) rather than
 * left at the icon's own size.
 */
internal object MessageBannerLambda21 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1268656587, changed, -1,
                    "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-21.<anonymous> (MessageBanner.kt:233)",
                )
            }
            val theme = DesignTheme
            // Uses the large-banner icon and tint, not the bannerIcon pair used by lambdas 18 and
            // 24. Changing those does not affect this one.
            val icon = theme.icons(composer, 6).largeBannerIcon()
            val tint = theme.colors(composer, 6).largeBannerIconTint()
            Icon(
                icon,
                null,
                SizeKt.n(Modifier, h_2.h(44)),
                tint,
                composer,
                432,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
