/*
 * Key function that ignores its argument and always returns null.
 */
package nz.co.dorrifen.one.feature.accounts.internal

object ItemKeyDefault : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? = null
}
