package nz.co.dorrifen.one.data.payees.domain

sealed interface PayeeListResult {
    data class Success(val payees: List<Payee>) : PayeeListResult
    object Loading : PayeeListResult

    /**
     * Error and Offline are both failures to load the list.
     */
    sealed interface Failure : PayeeListResult
    object Error : Failure
    object Offline : Failure
}
