package nz.co.dorrifen.one.core.composeui.components

/**
 * Passed as the Refresh action in MessageBannerLambda5, so pressing it changes nothing.
 */
internal object MessageBannerLambda5Action : () -> Unit {
    // Click handler that does nothing.
    override fun invoke() {
    }
}
