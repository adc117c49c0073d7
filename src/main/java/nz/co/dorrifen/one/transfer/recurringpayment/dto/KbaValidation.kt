/*
 * Pairs a required id with a required answer string, serialised under the JSON keys id and answer.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName

data class KbaValidation(
    @SerializedName("id")
    val id: String,
    @SerializedName("answer")
    val answer: String,
)
