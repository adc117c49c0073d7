/*
 * Singleton click handler for the single Refresh button; invoke has an empty body.
 */
package nz.co.dorrifen.one.core.composeui.components

internal object MessageBannerLambda10Refresh : () -> Unit {
    override fun invoke() {}
}
