/*
 * Caches the account list in LiveData and loads it the first time it is read. A read with no value
 * and no refresh in progress launches forceRefreshAsync. That refresh wraps the fetch result or
 * exception in a Resource and sets the refreshing flag before and after the fetch. Balance updates
 * change the cached Account objects in place, and are passed to WebAccountsUpdater unless they
 * came from the web.
 */
package nz.co.dorrifen.one.service

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.model.money.CurrencyManager
import nz.co.dorrifen.one.model.money.MoneyFormatter
import nz.co.dorrifen.one.service.dto.Account
import nz.co.dorrifen.one.service.dto.AccountsBalanceUpdate

class AccountsRepository(
    private val accountsProvider: AccountsProvider,
    private val webAccountsUpdater: WebAccountsUpdater
) {
    @Volatile
    private var refreshing: Boolean = false
    /**
     * Keeps the volatile flag and its LiveData in step; postValue allows calls from any thread.
     */
    private fun setRefreshing(value: Boolean) {
        refreshing = value
        refreshingLiveData.postValue(value)
    }

    private var accountsLiveData: MutableLiveData<Resource<List<Account>>> = MutableLiveData()
    private var refreshingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = refreshing
    }

    private val currencyManager: CurrencyManager = CurrencyManager()
    private val moneyFormatter: MoneyFormatter =
        MoneyFormatter(
            currencyManager
                .get("NZD")
        )

    /**
     * Uses setValue, so it must run on the main thread; the next read then starts a new load.
     */
    fun clearAccounts() {
        accountsLiveData.value = null
    }

    /**
     * Provider failures return early without being posted. Calling this directly while nothing is
     * loaded also starts a background refresh through getAccountsLiveData.
     */
    suspend fun fetchAccounts(): Resource<List<Account>> {

        val result = try {
            accountsProvider.getAccounts()
        } catch (e: Exception) {
            return Resource(e)
        }

        return try {
            Resource(result)
                .also {
                    getAccountsLiveData().postValue(it)
                }
        } catch (e: Exception) {
            Resource(e)
        }
    }

    @SuppressLint("CheckResult")
    fun forceRefreshAsync() {
        // Runs on the main thread so the setValue below is allowed; the network work moves to IO
        // inside AccountsProvider.
        GlobalScope.launch(Dispatchers.Main) {
            setRefreshing(true)
            getAccountsLiveData()
                .apply {
                    // Setting the value here also stores error Resources, which fetchAccounts
                    // never posts.
                    value = fetchAccounts()
                }
            setRefreshing(false)
        }
    }

    // Starts a refresh when nothing is loaded yet and no refresh is running
    fun getAccountsLiveData(): MutableLiveData<Resource<List<Account>>> =
        accountsLiveData.apply {
            // The refreshing check stops reads during a load from launching duplicate fetches.
            if (value == null && !refreshing) {
                forceRefreshAsync()
            }
        }

    fun updateAccounts(newAccounts: List<Account>) {
        accountsLiveData.postValue(Resource(newAccounts))
    }

    /**
     * Account ids are compared as strings. If both update ids are equal, only the from branch
     * runs. Null new values leave a field unchanged. With nothing loaded, no account changes, but
     * the update is still passed on when it is not from the web.
     */
    fun applyBalanceUpdate(accountsBalanceUpdate: AccountsBalanceUpdate, fromWeb: Boolean) {

        val allAccounts = getAccountsLiveData().value?.data

        allAccounts?.forEach { account ->
            when (account.id.toString()) {
                accountsBalanceUpdate.fromAccountId -> {
                    accountsBalanceUpdate.fromAccountNewBalance?.let {
                        account.balance = moneyFormatter.parse(it)
                    }
                    accountsBalanceUpdate.fromAccountNewAvailableBalance?.let {
                        account.availableBalance = moneyFormatter.parse(it)
                    }
                }

                accountsBalanceUpdate.toAccountId -> {
                    accountsBalanceUpdate.toAccountNewAvailableBalance?.let {
                        account.availableBalance = moneyFormatter.parse(it)
                    }
                    accountsBalanceUpdate.toAccountNewBalance?.let {
                        account.balance = moneyFormatter.parse(it)
                    }
                }
            }
        }

        if (!fromWeb) {
            webAccountsUpdater.update(accountsBalanceUpdate)
        }
    }
}
