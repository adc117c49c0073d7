/*
 * Represents a payment outcome: Success carries a nullable PaymentReceived, and Failure carries
 * the thrown Exception.
 */
package app.payment

import nz.co.dorrifen.one.paytax.model.PaymentReceived

sealed class PaymentResult {
    data class Success(val paymentReceivedList: PaymentReceived?) : PaymentResult()
    data class Failure(val exception: Exception) : PaymentResult()
}
