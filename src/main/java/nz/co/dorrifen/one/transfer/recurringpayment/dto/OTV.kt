/*
 * A RecurringPaymentResult singleton with no fields, so matching relies on its one instance.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

object OTV : RecurringPaymentResult()
