/*
 * Holds the result of a public-key lookup read from JSON; publicKey and statusReason are nullable,
 * so callers must handle their absence.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName

data class GetPublicKeyResponseDTO(
    @SerializedName("statusReason")
    val statusReason: String?,
    @SerializedName("isSuccessful")
    val isSuccessful: Boolean,
    @SerializedName("publicKey")
    val publicKey: String?,
    @SerializedName("statusCode")
    val statusCode: String,
)
