/*
 * One shared String callback that ignores its query and returns Unit.
 */
package nz.co.dorrifen.one.core.composeui.components

internal object ComposableSingletonsSearchBarKt6_1 : Function1<String, Unit> {
    override fun invoke(query: String) {}
}
