/*
 * Gson-mapped payer details: a required source account number plus optional particulars and code.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName

/**
 * Particulars and code default to null when they are left out.
 */
data class Payer (
    @SerializedName("payerParticulars")
    val payerParticulars: String? = null,
    @SerializedName("payerCode")
    val payerCode: String? = null,
    @SerializedName("fromAccountNumber")
    val fromAccountNumber: String
)
