/*
 * Holds one bank account as read from JSON by Gson and passed along as Serializable, with helpers
 * that derive display text, an icon, a ribbon colour and whether the account can pay tax. Identity
 * is the id alone: equals and hashCode ignore every other field, so two accounts with the same id
 * but different balances compare equal. The icon category is worked out on first request and then
 * kept in a private field.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName
import nz.co.dorrifen.one.model.money.Money
import app.resources.ColorRes
import app.resources.DrawableRes
import java.io.Serializable

@Suppress("ComplexEquality")
data class Account(

    @SerializedName("name")
    val name: String,

    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("number")
    val number: String,

    @SerializedName("balance")
    var balance: Money,

    @SerializedName("id")
    val id: Int,

    @SerializedName("accountKey")
    val accountKey: String,

    @SerializedName("accountType")
    val accountType: String,

    @SerializedName("availableBalance")
    var availableBalance: Money,

    @SerializedName("isWealthProduct")
    val isWealthProduct: Boolean,

    @SerializedName("canPayFrom")
    val canPayFrom: Boolean,

    @SerializedName("canTransferFrom")
    val canTransferFrom: Boolean,

    @SerializedName("canMakeInternationalPaymentFrom")
    val canMakeInternationalPaymentFrom: Boolean,

    @SerializedName("accountOpenDate")
    val accountOpenDate: String,

    @SerializedName("canTransferTo")
    val canTransferTo: Boolean,

    @SerializedName("isCifAccount")
    val isCifAccount: Boolean,

    @SerializedName("isCreditCard")
    val isCreditCard: Boolean = false,

    @SerializedName("limit")
    val limit: Money?,

    @SerializedName("canListTransactions")
    val canListTransactions: Boolean,

    @SerializedName("isKiwiSaver")
    val isKiwiSaver: Boolean,

    @SerializedName("isTermDeposit")
    val isTermDeposit: Boolean,

    @SerializedName("isForeignCurrencyAccount")
    val isForeignCurrencyAccount: Boolean,

    @SerializedName("balanceDate")
    val balanceDate: String
) : Serializable {

    enum class AccountCategory(val image: Int) {
        GENERIC(DrawableRes.genericAccountIcon)
    }

    // Not a constructor property, so copy() and the generated toString leave it out; iconRes fills
    // it on first use.
    private lateinit var accountCategory: AccountCategory

    // Trims before comparing, so " Term Loan " still counts; otherwise the match is exact and
    // case-sensitive.
    private val isTermLoan get() = this.name.trim() == ACCOUNT_NAME_TERM_LOAN

    private fun categoriseAccount(): AccountCategory {
        return AccountCategory.GENERIC
    }
    fun getAccountNameForAccountListScreen(): String {
        return nickname ?: name
    }

    fun accountNumberWithHyphens(): String {
        return number.replace(oldValue = " ", newValue = "-")
    }

    // The first call runs categoriseAccount and stores the result, and later calls reuse it; since
    // categoriseAccount returns GENERIC, every account gets the generic icon.
    fun iconRes(): Int {
        if (!::accountCategory.isInitialized) {
            accountCategory = categoriseAccount()
        }
        return accountCategory.image
    }

    fun isBonusSaver() = name.trim() in arrayOf("Online Bonus Saver PIE", "Online Bonus Saver", "Dorrifen Bonus Saver", "Bonus Saver", "Dorrifen Bonus Saver PIE")
    // Unlike isBonusSaver, the name is not trimmed, so only exact matches count; "Dorrifen Bonus
    // Saver" satisfies both checks.
    fun isOnlineSaver() = name in ONLINE_SAVER_ACCOUNTS

    // Needs the pay-from permission and rules out term loans, KiwiSaver, foreign currency and
    // credit cards; a KiwiSaver account with canPayFrom true is still excluded.
    fun isValidForPayTax() = canPayFrom && !isTermLoan && !isKiwiSaver && !isForeignCurrencyAccount && !isCreditCard

    // Takes id modulo the 13 colours, so id 27 gives index 1 (accountRibbon2) and ids 13 apart
    // share a colour; a negative id gives a negative index.
    fun getRibbonColor(): Int = ACCOUNT_RIBBON_COLORS[id % ACCOUNT_RIBBON_COLORS.size]

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        other as Account

        if (id != other.id) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Only the id is hashed, matching equals.
        return id
    }

    companion object {

        const val ACCOUNT_NAME_TERM_LOAN = "Term Loan"

        private val ONLINE_SAVER_ACCOUNTS = arrayOf(
            "Online Saver Account", "Online Saver PIE", "Online Saver", "Business Online Saver", "Dorrifen Bonus Saver", "Dorrifen Bonus Saver PIE"
        )

        val ACCOUNT_RIBBON_COLORS = arrayOf(
            ColorRes.accountRibbon1, ColorRes.accountRibbon2, ColorRes.accountRibbon3,
            ColorRes.accountRibbon4, ColorRes.accountRibbon5, ColorRes.accountRibbon6,
            ColorRes.accountRibbon7, ColorRes.accountRibbon8, ColorRes.accountRibbon9,
            ColorRes.accountRibbon10, ColorRes.accountRibbon11, ColorRes.accountRibbon12,
            ColorRes.accountRibbon13
        )
    }
}
