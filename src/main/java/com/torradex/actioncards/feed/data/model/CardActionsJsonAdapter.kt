/*
 * Converts CardActions to and from a JSON object with four nested fields. dismiss and snooze go to
 * the CardActionType adapter, and voteUp and voteDown go to the CardVoteAction adapter, both taken
 * from the Moshi instance. fromJson tracks in a bit mask which keys appeared, then builds the
 * result either directly or through a cached reflective defaults constructor. toJson writes all
 * four keys in a fixed order.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardActionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardActions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dismiss", "snooze", "voteUp",
        "voteDown")

    /**
     * This one adapter serves both dismiss and snooze, and the vote adapter below serves both
     * votes.
     */
    private val cardActionTypeAdapter: JsonAdapter<CardActionType> = moshi.adapter(CardActionType::class.java, emptySet(), "dismiss")

    private val cardVoteActionAdapter: JsonAdapter<CardVoteAction> = moshi.adapter(CardVoteAction::class.java, emptySet(), "voteUp")

    @Volatile
    private var constructorRef: Constructor<CardActions>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CardActions").append(')')
    }

    override fun fromJson(reader: JsonReader): CardActions {
        // Null placeholders work here because every parameter is an object type; a value that is
        // still null while its mask bit is set is replaced by the default.
        var dismiss: CardActionType? = null
        var snooze: CardActionType? = null
        var voteUp: CardVoteAction? = null
        var voteDown: CardVoteAction? = null
        // Bits 0 to 3 stand for dismiss, snooze, voteUp and voteDown. A duplicate key overwrites
        // the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result from the nested adapter raises Util.unexpectedNull rather than
                    // falling back to the default.
                    dismiss = cardActionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dismiss", "dismiss", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    snooze = cardActionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "snooze", "snooze", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    voteUp = cardVoteActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "voteUp", "voteUp", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    voteDown = cardVoteActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "voteDown", "voteDown", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // Example: all four keys clear bits 0 to 3, giving 0xfffffff0. Only voteUp gives -1 and
        // not 4, which is 0xfffffffb, so dismiss, snooze and voteDown take their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CardActions(
                dismiss!!,
                snooze!!,
                voteUp!!,
                voteDown!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CardActions> = this.constructorRef ?:
                    CardActions::class.java.getDeclaredConstructor(CardActionType::class.java,
                    CardActionType::class.java, CardVoteAction::class.java,
                    CardVoteAction::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the Kotlin defaults constructor: the four fields, then the
            // mask, then null for the marker.
            val instance = localConstructor.newInstance(
                dismiss,
                snooze,
                voteUp,
                voteDown,
                mask0,
                null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardActions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dismiss")
        cardActionTypeAdapter.toJson(writer, value_.dismiss)
        writer.name("snooze")
        cardActionTypeAdapter.toJson(writer, value_.snooze)
        writer.name("voteUp")
        cardVoteActionAdapter.toJson(writer, value_.voteUp)
        writer.name("voteDown")
        cardVoteActionAdapter.toJson(writer, value_.voteDown)
        writer.endObject()
    }
}
