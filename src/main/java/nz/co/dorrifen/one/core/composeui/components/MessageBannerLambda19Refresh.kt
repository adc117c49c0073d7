/*
 * Singleton click handler for the Refresh button; invoke has an empty body.
 */
package nz.co.dorrifen.one.core.composeui.components

internal object MessageBannerLambda19Refresh : () -> Unit {
    override fun invoke() {}
}
