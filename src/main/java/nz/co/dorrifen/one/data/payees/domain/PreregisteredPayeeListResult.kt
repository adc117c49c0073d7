package nz.co.dorrifen.one.data.payees.domain

/**
 * A search for pre-registered payees: the matching details, or a failure.
 */
sealed interface PreregisteredPayeeListResult {
    data class Success(val payees: List<PayeeDetail>) : PreregisteredPayeeListResult
    object Error : PreregisteredPayeeListResult
}
