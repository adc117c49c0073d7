package nz.co.dorrifen.one.paytax.dto

import com.google.gson.annotations.SerializedName

/**
 * Why the bank refused a tax payment.
 */
data class TaxPaymentErrorDTO(
    @SerializedName("errorCode") val errorCode: String?,
    @SerializedName("errorMessage") val errorMessage: String?,
)
