package interactor

import app.account2.AccountBalancesUpdate

/**
 * The customer's accounts for the account list.
 */
interface AccountsInteractor {
    suspend fun loadAccounts(): AccountsResult

    /**
     * Drops the cached list, so the next load asks the bank again.
     */
    fun clearCache()

    /**
     * Balances changed by a payment: the next load asks the bank again.
     */
    fun updateBalances(accountBalancesUpdate: AccountBalancesUpdate) = clearCache()
}
