/*
 * Closed set of outcomes that callers can match exhaustively.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

sealed class RecurringPaymentResult
