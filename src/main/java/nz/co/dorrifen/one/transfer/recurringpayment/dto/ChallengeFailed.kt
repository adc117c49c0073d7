/*
 * A RecurringPaymentResult subtype that carries a count of attempts remaining.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

data class ChallengeFailed(
    val attemptsRemaining: Int
) : RecurringPaymentResult()
