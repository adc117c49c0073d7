/*
 * Lets Room store CardFeed and ThemePayload values as JSON text columns, converting both ways with
 * Moshi adapters that include the SingleToArray factory; a null value maps to null in either
 * direction.
 */
package com.torradex.actioncards.feed.data.db

import androidx.room.TypeConverter
import com.torradex.actioncards.feed.data.model.CardFeed
import com.torradex.actioncards.feed.data.model.ThemePayload
import com.torradex.actioncards.feed.lib.SingleToArray
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class Converters {
    companion object {
        /**
         * The adapters are built once in the companion and shared by every Converters instance.
         */
        val cardFeedAdapter: JsonAdapter<CardFeed> = Moshi.Builder().add(SingleToArray.Adapter.FACTORY).build().adapter(CardFeed::class.java)
        val themePayloadAdapter: JsonAdapter<ThemePayload> = Moshi.Builder().add(SingleToArray.Adapter.FACTORY).build().adapter(ThemePayload::class.java)
    }

    @TypeConverter
    fun cardFeedFromString(value: String?): CardFeed? {
        return value?.let {
            // A JSON null literal also yields null here, while malformed text makes Moshi throw
            // rather than return null.
            cardFeedAdapter.fromJson(value)
        }
    }

    @TypeConverter
    fun cardFeedToString(music: CardFeed?): String? {
        return music?.let {
            cardFeedAdapter.toJson(it)
        }
    }


    @TypeConverter
    fun themePayloadFromString(value: String?): ThemePayload? {
        return value?.let {
            themePayloadAdapter.fromJson(value)
        }
    }

    @TypeConverter
    fun themePayloadToString(music: ThemePayload?): String? {
        return music?.let {
            themePayloadAdapter.toJson(it)
        }
    }
}
