package nz.co.dorrifen.one.data.payees.domain

/**
 * The customer's payees and the pre-registered payees they can choose from. getPayee and
 * getPayeeDetails read only what the last list load or search brought back.
 */
interface PayeesInteractor {
    suspend fun loadPayees(forceRefresh: Boolean): PayeeListResult
    fun clearCache()
    fun getPayeeDetails(payeeId: String): PayeeDetail?
    suspend fun validateAccountNumber(bankAccount: String): ValidateAccountResult
    suspend fun getPreregisteredPayees(query: String): PreregisteredPayeeListResult
    suspend fun addPayee(input: AddPayeeInput): AddPayeeResult
    fun getPayee(payeeId: String): Payee?
    suspend fun editPayee(input: EditPayeeInput): EditPayeeResult
    suspend fun deletePayee(payeeId: String): DeletePayeeResult
}
