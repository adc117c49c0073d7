/*
 * Wraps the list of balances reported for the paying account.
 */
package nz.co.dorrifen.one.paytax.model

data class FromAccountInfo(
    val accountBalances: List<AccountBalance>
)
