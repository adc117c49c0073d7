/*
 * Gson fills these fields from a JSON reply by their serialized names: success and logout flags, a
 * mobile number, the remaining attempts and a status code.
 */
package nz.co.dorrifen.one.transfer.authorise.dto

import com.google.gson.annotations.SerializedName

data class OTVResponseDTO(
    @SerializedName("logout") val logout: Boolean,
    @SerializedName("isSuccessful") val isSuccessful: Boolean,
    @SerializedName("mobileNumber") val mobileNumber: String,
    @SerializedName("attemptsRemaining") val attemptsRemaining: Int,
    @SerializedName("statusCode") val statusCode: String
)
