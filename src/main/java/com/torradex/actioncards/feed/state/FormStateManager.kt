/*
 * Stores per-card form answers in a CardResponses object and carries them through Android parcels.
 * Each card id gives a CardResponse with responseValues and rawValues maps. setState goes through
 * CardResponses.saveResponse, while setRawValue writes straight into the rawValues of the
 * CardResponse from getState. Parceling is delegated entirely to CardResponses.
 */
package com.torradex.actioncards.feed.state

import android.os.Parcel
import android.os.Parcelable
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.data.model.CardResponses

class FormStateManager(
    private val cardResponses: CardResponses=CardResponses()
) : Parcelable {

    fun setState(cardId: String, key: String, value: Any) {
        cardResponses.saveResponse(cardId, key, value)
    }

    /**
     * Returns null both when the key is absent and when the stored value isn't a ValueType,
     * because as? hides the mismatch. reified keeps the type check at runtime.
     */
    inline fun <reified ValueType> getValue(cardId: String, key: String): ValueType? {
        return getState(cardId).responseValues[key] as? ValueType
    }

    /**
     * Unlike setState, this skips saveResponse and mutates the map returned by getState directly.
     */
    fun setRawValue(cardId: String, key: String, value: Any) {
        getState(cardId).rawValues[key] = value
    }

    inline fun <reified ValueType> getRawValue(cardId: String, key: String): ValueType? {
        return getState(cardId).rawValues[key] as? ValueType
    }

    fun getState(id: String): CardResponse {
        return cardResponses.getResponseById(id)
    }

    /**
     * Writes nothing of its own, so createFromParcel must read exactly what CardResponses writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cardResponses.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormStateManager> {
        override fun createFromParcel(parcel: Parcel): FormStateManager {
            return FormStateManager(CardResponses.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FormStateManager?> {
            return arrayOfNulls(size)
        }
    }


}
