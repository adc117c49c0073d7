package accounts

import java.time.LocalDateTime

/**
 * amount is held as text, and expiryTime is a LocalDateTime without a time zone. A request carries
 * only a reference, so particulars and code default to empty.
 */
data class PrivaNixNotification (
        val paymentId: String,
        val merchantName: String,
        val amount: String,
        val fromAccountReference: String,
        val expiryTime: LocalDateTime,
        val fromAccountParticulars: String = "",
        val fromAccountCode: String = ""
)
