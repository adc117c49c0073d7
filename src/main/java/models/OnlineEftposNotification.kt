package models

import java.time.LocalDateTime

/**
 * A pending online EFTPOS payment request, which expires at expirationTime.
 */
data class OnlineEftposNotification(
    val title: String,
    val body: String,
    val reference: String,
    val merchantName: String,
    val amount: String,
    val paymentId: String,
    val expirationTime: LocalDateTime
)
