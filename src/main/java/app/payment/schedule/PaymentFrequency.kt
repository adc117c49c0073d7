/*
 * Gson-mapped description of one payment frequency option, with its display order and scheduling
 * rules.
 */
package app.payment.schedule

import com.google.gson.annotations.SerializedName

/**
 * Only the code, period and description are public; the ordering, weekend, alternative-day and
 * payment-count settings are private and not read in this class.
 */
data class PaymentFrequency(
    @SerializedName("frequencyCode")
    var frequencyCode: String,
    @SerializedName("period")
    var period: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("displayListOrder")
    private var displayListOrder: Int,
    @SerializedName("allowAlternativeDayInstruction")
    private var allowAlternativeDayInstruction: Boolean,
    @SerializedName("allowStartOnWeekend")
    private var allowStartOnWeekend: Boolean,
    @SerializedName("maximumNumberOfPayments")
    private var maximumNumberOfPayments: Int
)
