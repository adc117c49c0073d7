/*
 * Fetches online EFTPOS notifications through the network adapter, decodes the JSON array body
 * into domain notifications and hides those whose payment was dismissed. Dismissed ids are held
 * only in this instance's memory, so dismissPayment affects later fetches on the same repository.
 * A non-success result or a decoding failure yields Idle.
 */
package nz.co.dorrifen.one.data.privanix.internal

import java.time.Clock
import java.time.LocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody.Request
import app.networking.Endpoint
import app.privanix.PrivaNixResult
import models.OnlineEftposNotification
import dtos.OnlineEftposNotificationDto

class Mf8PrivaNixRepository(
    private val networkAdapter: NetworkAdapter,
    private val json: Json,
    private val clock: Clock
) {

    /**
     * Expiry is the clock's current time plus timeToLive seconds; for example, 12:00:00 with a TTL
     * of 90 gives 12:01:30.
     */
    private fun toNotification(dto: OnlineEftposNotificationDto): OnlineEftposNotification {
        return OnlineEftposNotification(
            title = dto.title,
            body = dto.body,
            reference = dto.reference,
            merchantName = dto.merchantName,
            amount = dto.amount,
            paymentId = dto.paymentId,
            expirationTime = LocalDateTime.now(clock).plusSeconds(dto.timeToLive.toLong()),
        )
    }

    // Payment ids that are left out of later notification results
    private var paymentIds = mutableListOf<String>()

    /**
     * The id is appended even if already present; a duplicate entry doesn't change the filtering.
     */
    fun dismissPayment(paymentId: String) {
        paymentIds.add(paymentId)
    }

    suspend fun getPrivaNixNotifications(): PrivaNixResult {
        return when (
            val result = networkAdapter.execute(
                Endpoint(
                    path = "/mfp/api/adapters/mobileBankingAdapter/online-eftpos/notifications/v1",
                    type = EndpointType.MF8
                ),
                Request(mapOf("params" to listOf("[ ]")))
            )
        ) {
            is NetworkResult.Success -> try {
                // An exception while decoding or mapping also ends in Idle, so a malformed body
                // looks the same as a failed request.
                json.decodeFromString<Array<OnlineEftposNotificationDto>>(result.body)
                    .map {
                        // The filter checks each mapped notification against the dismissed ids
                        // held at the time of this call.
                        toNotification(it)
                    }.filter { !paymentIds.contains(it.paymentId) }
                    .let {
                        PrivaNixResult.Success(it)
                    }

            } catch (e: Exception) {
                PrivaNixResult.Idle
            }

            else -> PrivaNixResult.Idle
        }
    }
}
