/*
 * A stateless singleton result, so every use shares one instance.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

object Success : RecurringPaymentResult()
