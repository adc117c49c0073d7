package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.renderer.theme.ThemeManager

/**
 * [CardFeedContext] provides context for a card in a feed.
 *
 * @param source The source of the card action
 * @param containerInstanceId The container instance id of the card action
 * @param cardId The card id of the card action
 * @param cardStatus The card status of the card action
 * @param layoutId The layout id of the card action
 * @param cardPositionInStream The position of the card in the stream of the feed
 * @param streamLength The length of the stream of the feed
 * @param themeManager The theme manager
 * @param cardActions The card actions
 */
@Keep
data class CardFeedContext(
  val source: ActionSource,
  val containerInstanceId: String? = null,
  val cardId: String? = null,
  val cardStatus: String? = null,
  var layoutId: String? = null,
  val cardPositionInStream: Int? = null,
  val streamLength: Int? = null,
  val themeManager: ThemeManager,
  val cardActions: CardActions,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Parcel stores no field names, so the write order here must match the read order in
   * createFromParcel exactly.
   */
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    // source is stored by enum name and read back with valueOf, so renaming an ActionSource
    // constant breaks reading parcels written before the rename.
    parcel.writeString(source.name)
    parcel.writeString(containerInstanceId)
    parcel.writeString(cardId)
    parcel.writeString(cardStatus)
    parcel.writeString(layoutId)
    // A 0/1 flag comes before each nullable Int so null survives the round trip; the reader reads
    // the flag first and reads the value only when the flag is 1.
    if (cardPositionInStream == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(cardPositionInStream)
    }
    if (streamLength == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(streamLength)
    }
    parcel.writeParcelable(themeManager, flags)
    cardActions.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CardFeedContext> =
      object : Parcelable.Creator<CardFeedContext> {
        // A missing source or themeManager throws here.
        override fun createFromParcel(parcel: Parcel): CardFeedContext =
          CardFeedContext(
            source = ActionSource.valueOf(parcel.readString()!!),
            containerInstanceId = parcel.readString(),
            cardId = parcel.readString(),
            cardStatus = parcel.readString(),
            layoutId = parcel.readString(),
            cardPositionInStream = if (parcel.readInt() == 0) null else parcel.readInt(),
            streamLength = if (parcel.readInt() == 0) null else parcel.readInt(),
            themeManager = parcel.readParcelable(CardFeedContext::class.java.classLoader)!!,
            cardActions = CardActions.CREATOR.createFromParcel(parcel)
          )

        override fun newArray(size: Int): Array<CardFeedContext?> = arrayOfNulls(size)
      }
  }
}
