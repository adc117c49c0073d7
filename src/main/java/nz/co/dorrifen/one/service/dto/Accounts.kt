/*
 * Wraps the accounts under the JSON key "product", which defaults to an empty list; equality
 * compares the lists in order through Account.equals, so only the ids count.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName

data class Accounts(

    @SerializedName("product")
    val accountList: List<Account> = arrayListOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Accounts) return false
        if (accountList != other.accountList) return false
        return true
    }

    override fun hashCode(): Int {
        return accountList.hashCode()
    }
}
