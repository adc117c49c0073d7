/*
 * Gson-mapped verification record holding a count of attempts remaining, a mobile number and an
 * otv string, with all three fields required and non-null.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName

data class OneTimeVerification(
    @SerializedName("attemptsRemaining")
    val attemptsRemaining: Int,
    @SerializedName("mobileNumber")
    val mobileNumber: String,
    @SerializedName("otv")
    val otv: String
)
