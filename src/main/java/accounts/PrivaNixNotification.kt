package accounts

import java.time.LocalDateTime

/**
 * amount is held as text, and expiryTime is a LocalDateTime without a time zone.
 */
data class PrivaNixNotification (
        val paymentId: String,
        val merchantName: String,
        val amount: String,
        val fromAccountParticulars: String,
        val fromAccountCode: String,
        val fromAccountReference: String,
        val expiryTime: LocalDateTime
)
