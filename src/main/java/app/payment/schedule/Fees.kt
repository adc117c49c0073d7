/*
 * Gson-mapped fee entry that pairs a fee type with an integer amount.
 */
package app.payment.schedule

import com.google.gson.annotations.SerializedName

data class Fees(
    @SerializedName("feeType")
    private var feeType: String,
    @SerializedName("feeAmount")
    private var feeAmount: Int
)
