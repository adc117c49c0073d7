/*
 * Holds the JSON reply to a transfer, with each field read through a Gson SerializedName key. It
 * carries a date, an amount and both account numbers, alongside status flags and a list of
 * UpdatedAccountsDTO entries.
 */
package nz.co.dorrifen.one.transfer.service.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null and has no default, so building one in Kotlin needs all eleven values.
 * The isSuccessful, statusCode and statusReason fields are separate and none is derived from
 * another.
 */
data class TransferResponseDTO(@SerializedName("date") val date: String,
                               @SerializedName("amount") val amount: Double,
                               @SerializedName("accountFrom") val accountFrom: Int,
                               @SerializedName("accountTo") val accountTo: Int,
                               @SerializedName("canAcceptKBA") val canAcceptKBA: Boolean,
                               @SerializedName("logout") val logout: Boolean,
                               @SerializedName("duplicateCheck") val duplicateCheck: Boolean,
                               @SerializedName("statusReason") val statusReason: String,
                               @SerializedName("isSuccessful") val isSuccessful: Boolean,
                               @SerializedName("accounts") val accounts: List<UpdatedAccountsDTO>,
                               @SerializedName("statusCode") val statusCode: Int)
