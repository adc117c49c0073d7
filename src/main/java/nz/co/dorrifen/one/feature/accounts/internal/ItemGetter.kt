/*
 * Maps a list position to the key function's result for that item.
 */
package nz.co.dorrifen.one.feature.accounts.internal

class ItemGetter(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? = key(items[position])
}
