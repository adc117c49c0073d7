package nz.co.dorrifen.one.data.payees.domain

/**
 * An edit's outcome; the code is null only when Error had no answer.
 */
sealed interface EditPayeeResult {
    val code: Int?

    data class Success(override val code: Int) : EditPayeeResult
    data class Error(override val code: Int? = null) : EditPayeeResult
}
