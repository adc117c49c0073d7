/*
 * Gson-mapped payee details: a required name and destination account number, plus optional
 * particulars, reference and code.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName

/**
 * The three optional fields default to null, so callers may omit them when building one.
 */
data class Payee (
    @SerializedName("payeeName")
    val payeeName: String,
    @SerializedName("payeeParticulars")
    val payeeParticulars: String? = null,
    @SerializedName("payeeReference")
    val payeeReference: String? = null,
    @SerializedName("payeeCode")
    val payeeCode: String? = null,
    @SerializedName("toAccountNumber")
    val toAccountNumber: String
)
