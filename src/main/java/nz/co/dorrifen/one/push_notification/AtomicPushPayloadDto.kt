/*
 * Serializable shape of the atomic push payload, decoded to read detail.url.
 */
package nz.co.dorrifen.one.push_notification

import kotlinx.serialization.Serializable

@Serializable
data class AtomicPushPayloadDto(
    val cardInstanceId: String,
    val streamContainerId: String,
    val source: String,
    val detail: Detail,
)
