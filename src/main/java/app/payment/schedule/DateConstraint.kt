/*
 * Gson-mapped limits, in days, for a payment schedule's start and last payment dates.
 */
package app.payment.schedule

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys end in _days, which the Kotlin names leave out.
 */
data class DateConstraint(
    @SerializedName("minimumStartDate_days")
    private var minimumStartDateDays: Int,
    @SerializedName("maximumStartDate_days")
    private var maximumStartDateDays: Int,
    @SerializedName("maximumLastPaymentDate_days")
    private var maximumLastPaymentDateDays: Int
)
