package nz.co.dorrifen.one.core.composeui.components

import kotlin.jvm.internal.Lambda

/**
 * Passed as the Refresh action in MessageBannerLambda25, so pressing it changes nothing.
 */
internal object MessageBannerLambda25Action : Lambda<Unit>(0), Function0<Unit> {
    // Click handler that does nothing.
    override fun invoke() {
    }
}
