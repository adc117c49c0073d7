/*
 * A RecurringPaymentResult subtype that carries its message as an Int rather than a String.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

data class KnownError(
    val message: Int
) : RecurringPaymentResult()
