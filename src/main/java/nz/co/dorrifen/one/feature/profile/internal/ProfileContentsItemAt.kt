/*
 * Maps a list position to block's value for the element there; an index outside items throws.
 */
package nz.co.dorrifen.one.feature.profile.internal

class ProfileContentsItemAt(
    private val block: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = block.invoke(items[index])
}
