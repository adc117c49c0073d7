/*
 * Shows the feed footer as a list of zero or one row that holds themed, fixed text. Writing
 * footerState records the request at once, and a one-shot timer applies it about 100 ms later.
 * After that delay, a coroutine on the main dispatcher copies the request into the visible flag
 * and refreshes the whole list, so the item count and the notification change together.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adapter for showing a footer card with some text in the card feed.
 */
internal class CardFeedFooterAdapter(
    private val footerText: String,
    private val theme: ThemeManager
) : RecyclerView.Adapter<CardFeedFooterAdapter.CardFeedFooterViewHolder>() {

    /**
     * This is the value getItemCount reports. It is written only on the main dispatcher, right
     * before notifyDataSetChanged.
     */
    private var _footerState: Boolean = false // Control the visibility of the footer
    /**
     * The caller's thread writes this and a main-dispatcher coroutine reads it, so the write must
     * be visible across threads.
     */
    @Volatile
    private var requestedFooterState: Boolean = false
    
    /**
     * The getter returns the requested state, which can differ from the rows shown for about 100
     * ms.
     */
    public var footerState: Boolean
        get() = requestedFooterState
        set(value) {
            // Only a real change schedules an update. If true and then false are set within 100
            // ms, both timers run, and each applies the latest request, false.
            if (requestedFooterState != value) {
                // The item count switches on the main thread together with the notification, after
                // the delay.
                requestedFooterState = value
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // Cancelling inside the single run ends this timer's thread.
                        timer.cancel()
                        CoroutineScope(Dispatchers.Main).launch {
                            _footerState = requestedFooterState
                            notifyDataSetChanged()
                        }
                    }
                }, 100)
            }
        }

    /**
     * With the footer applied, the count is 1, otherwise 0.
     */
    override fun getItemCount(): Int {
        // Control the visibility of the footer
        return if (_footerState) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardFeedFooterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating into a new LinearLayout with attachToRoot true returns that wrapper, so it
        // supplies the full-width, wrap-height row params.
        val view: View = inflater.inflate(R.layout.aac_action_card_footer, LinearLayout(parent.context).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }, true)

        return CardFeedFooterViewHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: CardFeedFooterViewHolder, position: Int) {
        holder.bind(footerText)
    }

    inner class CardFeedFooterViewHolder(itemView: View, val context: Context) :
        ActionCardListAdapter.ActionViewHolder(itemView) {

        fun bind(footerText: String) {
            // The !! throws if the footer layout lacks this id.
            val footerTextView = itemView.findViewById<TextView>(R.id.aac_cardFooterText)!!
            theme.applyTextStyling(
                footerTextView,
                Text.footerMessage,
                TextColor.footerMessage
            )
            footerTextView.text = footerText
        }
    }
}
