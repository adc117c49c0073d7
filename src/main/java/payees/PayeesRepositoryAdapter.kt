/*
 * Implements PayeesInteractor by forwarding each call to the injected Mf8PayeesRepository, with no
 * mapping, checks or error handling of its own. Arguments go through unchanged, and the
 * repository's result types are returned as they are, so both layers share the same domain types.
 * The suspend methods stay suspend, while clearCache, getPayeeDetails and getPayee never suspend.
 * Any state, such as what clearCache empties or what forceRefresh skips, lives in the repository.
 */
package payees

import nz.co.dorrifen.one.data.payees.domain.AddPayeeInput
import nz.co.dorrifen.one.data.payees.domain.AddPayeeResult
import nz.co.dorrifen.one.data.payees.domain.DeletePayeeResult
import nz.co.dorrifen.one.data.payees.domain.EditPayeeInput
import nz.co.dorrifen.one.data.payees.domain.EditPayeeResult
import nz.co.dorrifen.one.data.payees.domain.Payee
import nz.co.dorrifen.one.data.payees.domain.PayeeDetail
import nz.co.dorrifen.one.data.payees.domain.PayeeListResult
import nz.co.dorrifen.one.data.payees.domain.PayeesInteractor
import nz.co.dorrifen.one.data.payees.domain.PreregisteredPayeeListResult
import nz.co.dorrifen.one.data.payees.domain.ValidateAccountResult
import nz.co.dorrifen.one.data.payees.internal.Mf8PayeesRepository

/**
 * Adapter that exposes Mf8PayeesRepository through the PayeesInteractor interface.
 */
class PayeesRepositoryAdapter(
    private val repository: Mf8PayeesRepository
) : PayeesInteractor {

    /**
     * forceRefresh is passed on untouched, and the adapter keeps no copy of the list it returns.
     */
    override suspend fun loadPayees(forceRefresh: Boolean): PayeeListResult {
        // Direct pass-through to repository
        return repository.getPayeeList(forceRefresh)
    }

    override fun clearCache() {
        // Direct pass-through to repository
        repository.clearCache()
    }

    /**
     * Returns null whenever the repository's getIxdeNixById does, so callers must handle a missing
     * payee.
     */
    override fun getPayeeDetails(payeeId: String): PayeeDetail? {
        // Direct pass-through to repository
        return repository.getIxdeNixById(payeeId)
    }

    override suspend fun validateAccountNumber(bankAccount: String): ValidateAccountResult {
        // Direct pass-through to repository
        return repository.validateAccountNumber(bankAccount)
    }

    override suspend fun getPreregisteredPayees(query: String): PreregisteredPayeeListResult {
        // Direct pass-through to repository
        return repository.getPreregisteredPayeeListByName(query)
    }

    override suspend fun addPayee(input: AddPayeeInput): AddPayeeResult {
        // Direct pass-through to repository
        return repository.addPayee(input)
    }

    /**
     * Unlike getPayeeDetails, this looks up through getPayeeById and yields a Payee rather than a
     * PayeeDetail.
     */
    override fun getPayee(payeeId: String): Payee? {
        // Direct pass-through to repository
        return repository.getPayeeById(payeeId)
    }

    override suspend fun editPayee(input: EditPayeeInput): EditPayeeResult {
        // Direct pass-through to repository
        return repository.editPayee(input)
    }

    override suspend fun deletePayee(payeeId: String): DeletePayeeResult {
        // Direct pass-through to repository
        return repository.deletePayee(payeeId)
    }
}
