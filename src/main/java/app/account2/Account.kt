/*
 * Immutable snapshot of one account: identity, currency, balances, eligibility flags, type, loan
 * flag and due date.
 */
package app.account2

import app.money.Currency as Currency2
import app.money.Money as Money2
import nz.co.dorrifen.one.data.accounts.domain.AccountType

data class Account(
    val name: String,
    val nickname: String?,
    val accountNumber: String,
    val currency: Currency2,
    val currentBalance: Money2,
    val availableBalance: Money2?,
    val eligibility: AccountEligibility,
    val accountType: AccountType,
    val isHomeLoan: Boolean,
    val balanceDate: String?,
    val hotpointsBalance: Int?,
    val paymentDueDate: PaymentDate?
) {

    /**
     * Set once at construction, so copy() recomputes it; a null nickname falls back to name.
     */
    val displayName: String = nickname ?: name
}
