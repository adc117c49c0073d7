/*
 * Singleton click handler for the Remind-me-later button; invoke has an empty body.
 */
package nz.co.dorrifen.one.core.composeui.components

internal object MessageBannerLambda19RemindMeLater : () -> Unit {
    override fun invoke() {}
}
