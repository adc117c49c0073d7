/*
 * Returns null for every item, whatever its value or type.
 */
package nz.co.dorrifen.one.feature.profile.internal

object ProfileContentsNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
