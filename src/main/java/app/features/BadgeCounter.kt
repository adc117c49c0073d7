/*
 * Contract for a settable, readable badge count with an enabled flag.
 */
package app.features

interface BadgeCounter {
    fun setCount(count: Int)
    fun isEnabled(): Boolean
    fun getCount(): Int
}
