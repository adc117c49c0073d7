/*
 * Gson-mapped fee entry with required type and application strings and an optional reason.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName

/**
 * When Kotlin code omits reason, it is an empty string, not null.
 */
data class Fees(
    @SerializedName("feeType")
    val feeType: String,
    @SerializedName("feeApplication")
    val feeApplication: String,
    @SerializedName("reason")
    val reason: String = ""
)
