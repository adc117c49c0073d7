/*
 * Carries string balances for a source account and, when present, a destination account.
 */
package app.account2

data class AccountBalancesUpdate(
    val fromAccount: AccountBalances,
    val toAccount: AccountBalances?
) {

    data class AccountBalances(
        val accountId: String,
        val currentBalance: String,
        val availableBalance: String,
    )
}
