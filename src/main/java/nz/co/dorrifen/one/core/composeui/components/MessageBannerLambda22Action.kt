package nz.co.dorrifen.one.core.composeui.components

/**
 * Passed as the Refresh action in MessageBannerLambda22Refresh, so pressing it changes nothing.
 */
internal object MessageBannerLambda22Action : () -> Unit {
    // Click handler that does nothing.
    override fun invoke() {
    }
}
