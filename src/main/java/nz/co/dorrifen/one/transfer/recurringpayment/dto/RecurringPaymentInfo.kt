/*
 * Holds the body of a recurring payment under its wire field names. Every field has a default
 * except frequency, regular amount, payer, payee and fees, so callers supply only those five.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName

/**
 * Required parameters follow defaulted ones, so callers must pass them as named arguments.
 */
data class RecurringPaymentInfo(

    @SerializedName("automaticPaymentType") val automaticPaymentType: String = "CreditBankAccount",
    @SerializedName("paymentAlert") val paymentAlert: Boolean = false,
    @SerializedName("bypassDuplicateCheck") val bypassDuplicateCheck: Boolean = false,
    @SerializedName("startDate") val startDate: String = "",
    @SerializedName("endDate") val endDate: String = "",  //optional
    @SerializedName("frequencyCode") val frequencyCode: String,
    @SerializedName("applyFrequencyOverride") val applyFrequencyOverride: Boolean = false,
    @SerializedName("regularPaymentAmount") val regularPaymentAmount: String,
    @SerializedName("finalPaymentAmount") val finalPaymentAmount: String = "", //optional
    @SerializedName("payer") val payer: Payer,
    @SerializedName("payee") val payee: Payee,
    @SerializedName("fees") val fees: List<Fees>
)
