/*
 * Wraps a message string as a recurring-payment result for unclassified errors.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

data class UnKnownError(val message: String) : RecurringPaymentResult()
