package nz.co.dorrifen.one.data.payees.domain

/**
 * code is the status the bank answered with, or null when there was no answer.
 */
sealed interface AddPayeeResult {
    val code: Int?

    data class Success(val payeeId: String, override val code: Int) : AddPayeeResult
    data class Error(override val code: Int? = null) : AddPayeeResult
}
