package nz.co.dorrifen.one.core.composeui.components

import kotlin.jvm.internal.Lambda

/**
 * Passed as the Refresh action in MessageBannerLambda5, so pressing it changes nothing.
 */
internal object MessageBannerLambda5Action : Lambda<Unit>(0), Function0<Unit> {
    // Click handler that does nothing.
    override fun invoke() {
    }
}
