/*
 * A data-free RecurringPaymentResult object, so every reference points to the same instance.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

object KBA: RecurringPaymentResult()
