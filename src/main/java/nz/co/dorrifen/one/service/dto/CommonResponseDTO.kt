/*
 * Holds the common status fields of a JSON response; statusCode is a String here, unlike the Int
 * in BaseAccountsResponse.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName

data class CommonResponseDTO(
    @SerializedName("logout")
    val logout: Boolean,
    @SerializedName("statusReason")
    val statusReason: String,
    @SerializedName("isSuccessful")
    val isSuccessful: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
)
