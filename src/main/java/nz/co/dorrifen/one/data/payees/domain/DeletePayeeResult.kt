package nz.co.dorrifen.one.data.payees.domain

/**
 * A delete's outcome; Error's code is null when no answer came.
 */
sealed interface DeletePayeeResult {
    data class Success(val code: Int) : DeletePayeeResult
    data class Error(val code: Int? = null) : DeletePayeeResult
}
