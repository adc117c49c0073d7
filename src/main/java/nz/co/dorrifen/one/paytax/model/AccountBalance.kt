/*
 * Holds one account balance as an amount string paired with its balance type.
 */
package nz.co.dorrifen.one.paytax.model

data class AccountBalance(
    val amount: String,
    val balanceType: String
)
