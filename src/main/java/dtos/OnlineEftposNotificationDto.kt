package dtos

import kotlinx.serialization.Serializable

/**
 * One entry of the online EFTPOS notifications reply; timeToLive is in seconds.
 */
@Serializable
data class OnlineEftposNotificationDto(
    val title: String,
    val body: String,
    val reference: String,
    val merchantName: String,
    val amount: String,
    val paymentId: String,
    val timeToLive: Int
)
