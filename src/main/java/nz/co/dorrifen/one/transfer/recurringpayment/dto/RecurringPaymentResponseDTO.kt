/*
 * Maps the server's reply to a recurring payment submission, including status, error and challenge
 * fields that can be absent.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName

/**
 * The non-null fields, such as automaticPaymentId and statusCode, expect the reply to always carry
 * them. The nullable ones may be missing.
 */
data class RecurringPaymentResponseDTO(
    @SerializedName("logout") val logout: Boolean,
    @SerializedName("statusReason") val statusReason: String,
    @SerializedName("isSuccessful") val isSuccessful: Boolean,
    @SerializedName("canChooseOTV") val canChooseOTV: Boolean?,
    @SerializedName("challenge") val challenge: String?,
    @SerializedName("automaticPaymentId") val automaticPaymentId: String,
    @SerializedName("additionalStatus") val additionalStatus: List<AdditionalStatus>?,
    @SerializedName("errors") val errors: List<String>?,
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("errorCode") val errorCode: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("mobileNumber") val mobileNumber: String?,
    @SerializedName("attemptsRemaining") val attemptsRemaining: Int?
    )
