/*
 * One shared no-argument callback that does nothing and returns Unit.
 */
package nz.co.dorrifen.one.core.composeui.components

internal object ComposableSingletonsSearchBarKt6_2 : Function0<Unit> {
    override fun invoke() {}
}
