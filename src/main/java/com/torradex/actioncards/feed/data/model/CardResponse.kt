/*
 * Holds a card's answers in two string-keyed maps and carries them across Android Parcels.
 * writeToParcel and the Creator must agree on the layout: cardId, then a count and key/value pairs
 * for responseValues, then the same for rawValues.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable

data class CardResponse(
    val cardId: String,
    val responseValues: MutableMap<String, Any> = mutableMapOf(),
    val rawValues: MutableMap<String, Any> = mutableMapOf()
) : Parcelable {

    /**
     * Builds a new instance with the same cardId and fresh maps, copying only the responseValues
     * entries, so rawValues starts empty.
     */
    fun copy(): CardResponse = CardResponse(cardId).apply {
        responseValues.putAll(this@CardResponse.responseValues)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeInt(responseValues.size)
        responseValues.forEach { (k, v) -> parcel.writeString(k); parcel.writeValue(v) }
        parcel.writeInt(rawValues.size)
        rawValues.forEach { (k, v) -> parcel.writeString(k); parcel.writeValue(v) }
    }

    override fun describeContents(): Int = 0

    fun getResponseFormat(): CardResponseFormat = CardResponseFormat(cardId, responseValues)

    fun putResponseValue(key: String, value: Any) {
        // Replaces any value already stored under the same key.
        responseValues[key] = value
    }

    class Creator : Parcelable.Creator<CardResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CardResponse {
            // Throws a NullPointerException if the parcel holds a null string at this position.
            val cardId = parcel.readString()!!
            val responseValuesSize = parcel.readInt()
            val responseValues = LinkedHashMap<String?, Any?>(responseValuesSize)
            repeat(responseValuesSize) {
                // Values are read with this class's class loader, pairing with writeValue on the
                // writing side.
                responseValues[parcel.readString()] = parcel.readValue(CardResponse::class.java.classLoader)
            }
            val rawValuesSize = parcel.readInt()
            val rawValues = LinkedHashMap<String?, Any?>(rawValuesSize)
            repeat(rawValuesSize) {
                rawValues[parcel.readString()] = parcel.readValue(CardResponse::class.java.classLoader)
            }
            return CardResponse(
                cardId,
                responseValues as MutableMap<String, Any>,
                rawValues as MutableMap<String, Any>
            )
        }

        override fun newArray(size: Int): Array<CardResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardResponse> = Creator()
    }
}
