/*
 * Gson-mapped schedule settings that bundle the fees, amount and date constraints and the
 * available payment frequencies.
 */
package app.payment.schedule

import com.google.gson.annotations.SerializedName

data class Values(
    @SerializedName("fees")
    private var fees: List<Fees>,
    @SerializedName("amountConstraints")
    private var amountConstraints: CardActionState,
    @SerializedName("dateConstraints")
    private var dateConstraints: DateConstraint,
    @SerializedName("paymentFrequencies")
    private var paymentFrequencies: List<PaymentFrequency>,
) {
    /**
     * This is the only accessor, so the payment frequency list is the one field outside code can
     * read.
     */
    fun getPaymentFrequencies(): List<PaymentFrequency> {
        return this.paymentFrequencies
    }
}
