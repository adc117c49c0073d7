/*
 * Keeps a map from card id to CardResponse, creates empty responses on demand, and writes the map
 * to an Android Parcel and reads it back.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable

data class CardResponses(private val responses: MutableMap<String, CardResponse?> = mutableMapOf()) : Parcelable {

    /**
     * Creates an empty CardResponse for an unseen id before the lookup; saveResponse does the same
     * before storing the value.
     */
    fun getResponseById(cardId: String): CardResponse {
        createResponseIfNeeded(cardId)
        return responses[cardId]!!
    }

    fun saveResponse(cardId: String, key: String, value: Any) {
        createResponseIfNeeded(cardId)
        responses[cardId]?.putResponseValue(key, value)
    }

    /**
     * Tests only whether the key is present, not its value, so an id already mapped to null is
     * left as it is.
     */
    private fun createResponseIfNeeded(cardId: String) {
        if (!responses.containsKey(cardId)) {
            responses[cardId] = CardResponse(cardId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout: the entry count, then for each entry the key, a 0 or 1 presence flag and, only
        // after a 1, the CardResponse's own parcel data; createFromParcel must read in this exact
        // order.
        parcel.writeInt(responses.size)
        responses.forEach {
            parcel.writeString(it.key)
            if (it.value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.value!!.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<CardResponses> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CardResponses {
            return CardResponses(
                parcel.readInt().let { size ->
                    LinkedHashMap<String?, CardResponse?>(size).apply {
                        repeat(size) {
                            put(parcel.readString(), if (parcel.readInt() == 0) null else CardResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                } as MutableMap<String, CardResponse?>
            )
        }

        override fun newArray(size: Int): Array<CardResponses?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardResponses> = Creator()
    }
}
