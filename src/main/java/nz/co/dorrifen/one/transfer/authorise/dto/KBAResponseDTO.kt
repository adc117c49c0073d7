/*
 * Gson fills these fields from a JSON reply by their serialized names: a question with help text,
 * success and logout flags, an id, the remaining attempts and a status code.
 */
package nz.co.dorrifen.one.transfer.authorise.dto

import com.google.gson.annotations.SerializedName

data class KBAResponseDTO(
    @SerializedName("logout") val logout: Boolean,
    @SerializedName("helpText") val helpText: String,
    @SerializedName("question") val question: String,
    @SerializedName("isSuccessful") val isSuccessful: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("attemptsRemaining") val attemptsRemaining: Int,
    @SerializedName("statusCode") val statusCode: String
)
