/*
 * Holds the four card actions and implements Parcelable by hand. Every field has a default, so a
 * JSON adapter may leave any of them out.
 */
package com.torradex.actioncards.feed.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardActions(
    /** Dismiss action type. */
    val dismiss: CardActionType = CardActionType(),
    /** Snooze action type. */
    val snooze: CardActionType = CardActionType(),
    /** VoteUp action.*/
    val voteUp: CardVoteAction = CardVoteAction(),
    /** VoteDown action. */
    val voteDown: CardVoteAction = CardVoteAction(),
): Parcelable {
    /**
     * Each nested value writes its own fields inline with no class name, so Creator must read them
     * back in exactly this order with the matching creators.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        dismiss.writeToParcel(out, flags)
        snooze.writeToParcel(out, flags)
        voteUp.writeToParcel(out, flags)
        voteDown.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CardActions> {
        override fun createFromParcel(parcel: Parcel): CardActions {
            return CardActions(
                parcelableCreator<CardActionType>().createFromParcel(parcel),
                parcelableCreator<CardActionType>().createFromParcel(parcel),
                CardVoteAction.CREATOR.createFromParcel(parcel),
                CardVoteAction.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CardActions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardActions> = Creator()
    }
}
