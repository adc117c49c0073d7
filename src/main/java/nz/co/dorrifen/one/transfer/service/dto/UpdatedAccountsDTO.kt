/*
 * Gson maps each property from the JSON key of the same name. Balance and available credit arrive
 * twice, as a Double and as a preformatted String, and the two are not checked against each other.
 */
package nz.co.dorrifen.one.transfer.service.dto

import com.google.gson.annotations.SerializedName

data class UpdatedAccountsDTO (
    @SerializedName("availableCreditFormatted")
    val availableCreditFormatted: String,
    @SerializedName("availableCredit")
    val availableCredit: Double,
    @SerializedName("balance")
    val balance: Double,
    @SerializedName("accountNumber")
    val accountNumber: String,
    @SerializedName("balanceFormatted")
    val balanceFormatted: String,
    @SerializedName("accountFrom")
    val accountFrom: String
)
