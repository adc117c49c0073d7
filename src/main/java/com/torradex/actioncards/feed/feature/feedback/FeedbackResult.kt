/*
 * Carries one card's feedback (id, type, optional message, source) and moves it between Android
 * components as a Parcelable. The companion's parseResult builds a result from an activity's
 * result code and Intent extras only when the code is RESULT_OK and an ActionSource extra is
 * present, and returns null otherwise.
 */
package com.torradex.actioncards.feed.feature.feedback

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.torradex.actioncards.analytics.model.ActionSource

data class FeedbackResult(
    val cardId: String,
    val feedbackType: FeedbackType,
    val message: String?,
    val source: ActionSource
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the same order createFromParcel reads them; the let chain only
     * sequences the calls, and both enums travel as their names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(cardId)
        .let { out.writeString(feedbackType.name) }
        .let { out.writeString(message) }
        .let { out.writeString(source.name) }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackResult> = object : Parcelable.Creator<FeedbackResult> {

            // Card id, type and source must be present, since each !! throws on null, and an
            // unrecognised enum name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = FeedbackResult(
                parcel.readString()!!,
                FeedbackType.valueOf(parcel.readString()!!),
                parcel.readString(),
                ActionSource.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<FeedbackResult>(size)
        }

        /**
         * Extension function to parse the feedback result returned by an activity.
         * The receiver is the [Int] result code from the activity.
         * @param intent [Intent] to parse
         * @return parsed [FeedbackResult], or null if there is none
         */
        fun Int.parseResult(intent: Intent?): FeedbackResult? = takeIf { this == Activity.RESULT_OK }
            ?.let { intent?.getSerializableExtra("actionSource") as? ActionSource }
            ?.let { source ->
                FeedbackResult(
                    intent?.getStringExtra("cardId").orEmpty(),
                    intent?.getSerializableExtra("feedbackType") as FeedbackType,
                    intent?.getStringExtra("feedbackMessage"),
                    source
                )
            }
    }
}
