/*
 * Carries one account's details as a plain value holder with no behaviour of its own; being a data
 * class, its equality, hashing, copy and string form all come from the constructor properties
 * below.
 */
package nz.co.dorrifen.one.data_bridge.models

/**
 * Amounts and dates stay as unparsed strings. Fields defaulting to null may be left out when
 * constructing, but nickname, though nullable, must be passed explicitly. availableBalance is the
 * only property that can be reassigned after construction.
 */
data class AccountDTO (
    val accountOpenDate: String? = null,
    val canPayFrom: Boolean,
    val number: String,
    val accountKey: String,
    val accountType: String,
    val canMakeInternationalPaymentFrom: Boolean? = null,
    val id: String,
    val canTransferTo: Boolean,
    val uuid: String,
    val isCifAccount: Boolean? = null,
    val name: String,
    val nickname: String?,
    var availableBalance: String,
    val displayBill: Boolean,
    val canTransferFrom: Boolean,
    val categoryBreak: Boolean,
    val canListTransactions: Boolean,
    val balance: String,
    val loanDeferralEligibility: Boolean,
    val ccProductAccountNumber: String ,
    val bonusInterestTargetBalance: String? = null,
    val bonusInterestRequiredAmount: String? = null,
    val bonusInterestCutoffDate: String? = null,
    val limit: String? = null,
    val isCreditCard: Boolean? = null,
    val panToken: String? = null,
    val hotpoints: Hotpoints? = null,
    val paymentDueDate: String? = null,
    val isWealthProduct: Boolean? = null,
    val isKiwiSaver: Boolean? = null,
    val balanceDate: String? = null,
    val isActiveSeries: Boolean? = null,

){
}
