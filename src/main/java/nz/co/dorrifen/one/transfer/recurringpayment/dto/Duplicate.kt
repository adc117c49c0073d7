/*
 * A RecurringPaymentResult singleton with no data, so all uses share one instance.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

object Duplicate : RecurringPaymentResult()
