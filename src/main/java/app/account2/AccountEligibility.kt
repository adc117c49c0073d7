/*
 * Per-account permission flags; each defaults to false, so an omitted flag means disallowed.
 */
package app.account2

data class AccountEligibility(
    val canListTransactions: Boolean = false,
    val canMakePaymentFrom: Boolean = false,
    val canMakeTransferFrom: Boolean = false,
    val canMakeTransferTo: Boolean = false,
    val canMakeInternationalPaymentFrom: Boolean = false,
)
