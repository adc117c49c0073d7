/*
 * Gson maps the capitalised JSON keys Code, Id, Message and Errors onto these fields, while nested
 * Error entries match keys by their Kotlin field names instead.
 */
package nz.co.dorrifen.one.ui.login.resetpassword.dto

import com.google.gson.annotations.SerializedName

data class SendTemporaryPasswordErrorResponseDTO(
        @SerializedName("Code") val code: String,
        @SerializedName("Id") val id: String,
        @SerializedName("Message") val message: String,
        @SerializedName("Errors") val errors: List<Error>
) {
    data class Error(
            val message: String,
            val path: String,
            val url: String,
            val errorCode: String
    )
}
