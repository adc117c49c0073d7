/*
 * Holds one nullable status code that Gson reads from the JSON key code.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName

data class AdditionalStatus(
    @SerializedName("code")
    val code: String?
)
