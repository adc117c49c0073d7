/*
 * Singleton click handler for the Dismiss button; invoke has an empty body.
 */
package nz.co.dorrifen.one.core.composeui.components

internal object MessageBannerLambda19Dismiss : () -> Unit {
    override fun invoke() {}
}
