package app.cards.data

/**
 * A class that models a result.
 */
sealed class Result2<out T> {

    /**
     * The class that models success is called [Result2.Success2], and it contains the result value of the operation.
     */
    class Success2<T>(val value: T) : Result2<T>() {
        override fun toString() = "Success(value=$value)"
        /**
         * Equal to any Success2 with an equal value, whatever its type argument.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success2<*>) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            // A null value hashes to 0 through Kotlin's Any?.hashCode, which stays consistent with
            // equals.
            return value.hashCode()
        }
    }

    /**
     * Other kinds of results are signalled by the [Result2.Error] class, which does not contain any values.
     */
    object Error : Result2<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success2<*> -> "$value"
            Error -> "Error"
        }
    }
}
