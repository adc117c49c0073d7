package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass
import events.CardActionState

/**
 * This class is the structure for the body of all subscribe and unsubscribe messages
 * which are sent by the client over the websocket.
 *
 */
@JsonClass(generateAdapter = true)
internal class AACWebsocketClientSubscription(
    val streamContainerId: String,
    val subscriptionId: String,
    val filters: CardActionState?,
) {

    /**
     * Value equality over all three fields; two null filters compare equal, otherwise
     * CardActionState.equals decides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AACWebsocketClientSubscription) return false

        if (streamContainerId != other.streamContainerId) return false
        if (subscriptionId != other.subscriptionId) return false
        if (filters != other.filters) return false

        return true
    }

    /**
     * Kept consistent with equals; a null filters adds 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = streamContainerId.hashCode()
        result = 31 * result + subscriptionId.hashCode()
        result = 31 * result + (filters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AACWebsocketClientSubscription(streamContainerId=$streamContainerId, subscriptionId=$subscriptionId, filters=$filters)"
    }

}
