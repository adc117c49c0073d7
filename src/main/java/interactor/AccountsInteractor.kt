package interactor

/**
 * The customer's accounts for the account list.
 */
interface AccountsInteractor {
    suspend fun loadAccounts(): AccountsResult

    /**
     * Drops the cached list, so the next load asks the bank again.
     */
    fun clearCache()
}
