/*
 * Wraps either a decoded value or a single shared error; ErrorResult prints as "Error" through the
 * base toString.
 */
package nz.co.dorrifen.one.data.cards.internal.datasource.microservice

sealed class CardsResult2<out T> {
    data class Success2<T>(val value: T) : CardsResult2<T>() {
        override fun toString(): String {
            return "Success(value=$value)"
        }
    }

    object ErrorResult : CardsResult2<Nothing>()

    override fun toString(): String {
        return if (this is Success2) value.toString() else "Error"
    }
}
