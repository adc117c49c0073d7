/*
 * Carries optional new balances for a source and a target account, plus a planned-payment refresh
 * flag; every field has a default.
 */
package nz.co.dorrifen.one.service.dto

data class AccountsBalanceUpdate(
    val fromAccountId: String? = null,
    val fromAccountNewBalance: String? = null,
    val fromAccountNewAvailableBalance: String? = null,
    val toAccountId: String? = null,
    val toAccountNewBalance: String? = null,
    val toAccountNewAvailableBalance: String? = null,
    val plannedPaymentRefreshNeeded: Boolean = false
)
