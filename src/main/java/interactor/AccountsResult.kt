package interactor

import app.account2.Account

sealed class AccountsResult {
    object Loading : AccountsResult()

    data class Success(val accounts: List<Account>) : AccountsResult()

    /**
     * The bank could not be reached or its answer could not be read.
     */
    object Error : AccountsResult()
}
