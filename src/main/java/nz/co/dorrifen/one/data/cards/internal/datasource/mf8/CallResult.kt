/*
 * Holds a remote call's outcome: a Success with its value, or the one shared Failure object, which
 * carries no error detail.
 */
package nz.co.dorrifen.one.data.cards.internal.datasource.mf8

sealed class CallResult<out T> {

    class Success<out T>(val value: T) : CallResult<T>() {
        override fun toString(): String = "Success(value=$value)"
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Success<*>) {
                return false
            }
            return value == other.value
        }

        override fun hashCode() = value.hashCode()
    }

    object Failure : CallResult<Nothing>()

    /**
     * Gives null for Failure, and also for a Success that holds null.
     */
    fun getOrNull(): T? = (this as? Success<T>)?.value

    override fun toString(): String =
        when (this) {
            is Success -> "$value"
            is Failure -> "Error"
        }
}
