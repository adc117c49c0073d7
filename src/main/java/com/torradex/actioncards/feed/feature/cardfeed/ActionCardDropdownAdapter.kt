/*
 * Builds the overflow menu for a card as a spinner adapter. The constructor fixes an ordered list
 * of title, icon and action triples, based on the container's voting options and the card's
 * overflow flags. The spinner then asks for row views through getDropDownView and for its closed
 * view through getView. Entries whose action is NONE are not actions: the one at position 0 is
 * drawn as an empty view and disabled, and later NONE entries are drawn as themed dividers. The
 * list is filled once in init, so changes to the card or container after construction are not
 * reflected.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.torradex.actioncards.R
import com.torradex.actioncards.feed.data.model.CardActions
import com.torradex.actioncards.feed.ui.views.CardDropdownSpinner
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ShapeBorderRadius
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer
import com.torradex.actioncards.sdk.VotingOption

internal class ActionCardDropdownAdapter(
    val context: Context,
    val theme: ThemeManager,
    val aacStreamContainer: AACStreamContainer,
    val cardActions: CardActions?
) : BaseAdapter(), SpinnerAdapter {

    /**
     * Each entry is a title, a drawable resource id and an action. NONE entries carry an empty
     * title and -1 as the icon, which is never read because getDropDownView draws those rows
     * without an icon.
     */
    private val menuOptions =
        arrayListOf<Triple<String, Int, CardDropdownAction>>()

    init {
        // Titles set on the container take precedence, and a null title falls back to the bundled
        // string resource.
        val cardSnoozeTitle =
            aacStreamContainer.cardSnoozeTitle ?: context.getString(R.string.aac_remind_me)
        val votingUsefulTitle =
            aacStreamContainer.votingUsefulTitle ?: context.getString(R.string.aac_voting_useful)
        val votingNotUsefulTitle = aacStreamContainer.votingNotUsefulTitle
            ?: context.getString(R.string.aac_voting_not_useful)
        val voteUpOverflow = cardActions?.voteUp?.overflow ?: false
        val voteDownOverflow = cardActions?.voteDown?.overflow ?: false

        // A voting entry appears when the container enables that option or the card itself puts
        // the vote action in its overflow; either source alone is enough.
        val showUseful = aacStreamContainer.cardVotingOptions.contains(VotingOption.Useful) || voteUpOverflow
        val showNotUseful = aacStreamContainer.cardVotingOptions.contains(VotingOption.NotUseful) || voteDownOverflow

        // Position 0 always holds this placeholder, so real options start at position 1, and both
        // isEnabled and getDropDownView rely on that.
        menuOptions.add(Triple("", -1, CardDropdownAction.NONE))

        if(showUseful) {
            menuOptions.add(
                Triple(
                    votingUsefulTitle,
                    R.drawable.aac_ic_thumbs_up,
                    CardDropdownAction.VOTING_USEFUL
                )
            )
        }

        if(showNotUseful) {
            menuOptions.add(
                Triple(
                    votingNotUsefulTitle,
                    R.drawable.aac_ic_thumbs_down,
                    CardDropdownAction.VOTING_NOT_USEFUL
                )
            )
        }

        // Example: with Useful enabled, snooze in the overflow and dismiss not in it, the list
        // becomes placeholder, Useful, divider, Snooze, and getCount returns 4.
        val addDivider = showUseful || showNotUseful
        if(addDivider) {
            menuOptions.add(Triple("", -1, CardDropdownAction.NONE))
        }

        if (cardActions?.snooze?.overflow == true) {
            menuOptions.add(
                Triple(
                    cardSnoozeTitle,
                    R.drawable.aac_ic_clock,
                    CardDropdownAction.SNOOZE
                )
            )
        }

        if (cardActions?.dismiss?.overflow == true) {
            menuOptions.add(
                Triple(
                    context.getString(R.string.aac_dismiss),
                    R.drawable.aac_ic_trash,
                    CardDropdownAction.DISMISS
                )
            )
        }
    }

    override fun getCount(): Int {
        return menuOptions.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        // Position 0 yields a bare View with no content. The type check lets the untyped getItem
        // result be read as a triple.
        return if (item is Triple<*, *, *> && position != 0) {
            // Any NONE entry past position 0 is the divider added after the voting options.
            if (item.third == CardDropdownAction.NONE) {
                val dividerLayoutView = LayoutInflater.from(context)
                    .inflate(R.layout.aac_card_dropdown_divider, null)
                dividerLayoutView.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.sheet))

                val divider = dividerLayoutView.findViewById<View>(R.id.aac_cardDropdownDivider)!!
                divider.setBackgroundColor(theme.getBorderColor(BorderColor.sheetItemDivider))
                dividerLayoutView
            } else {
                val itemLayoutView =
                    LayoutInflater.from(context).inflate(R.layout.aac_card_dropdown_item, null)
                val imgIcon = itemLayoutView.findViewById<ImageView>(R.id.aac_cardDropdownIcon)!!
                val txtLabel = itemLayoutView.findViewById<TextView>(R.id.aac_cardDropdownLabel)!!

                imgIcon.setImageResource(item.second as Int)
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other users of the same icon resource.
                imgIcon.drawable.mutate()
                    .setColorFilter(theme.getIconColor(IconColor.sheetItem), PorterDuff.Mode.SRC_IN)
                theme.applyTextStyling(txtLabel, Text.sheetItem, TextColor.sheetItem, false)
                txtLabel.text = item.first as String
                itemLayoutView
            }
        } else {
            View(context)
        }
    }

    override fun getItem(position: Int): Any {
        return menuOptions[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, which stay meaningful because the list never changes after init.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The adapter must be attached to a CardDropdownSpinner, since this cast throws for any
        // other parent.
        val spinner: CardDropdownSpinner = parent as CardDropdownSpinner

        val backgroundDrawable = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.aac_spinner_backround,
            null
        ) as GradientDrawable

        // The popup background is rebuilt and reapplied on every call, using the theme's sheet
        // corner radius and background colour.
        backgroundDrawable.cornerRadius = theme.getBorderRadius(ShapeBorderRadius.sheet).toFloat()
        backgroundDrawable.setColor(theme.getBackgroundColor(BackgroundColor.sheet))
        spinner.setPopupBackgroundDrawable(backgroundDrawable)

        // The closed spinner shows the same layout whatever the position, reusing convertView when
        // the spinner supplies one.
        val convertViewCustom = convertView ?: LayoutInflater.from(context).inflate(
            R.layout.aac_card_dropdown,
            null
        )

        return convertViewCustom
    }


    /**
     * Disables only the placeholder at position 0; every other row, including divider rows,
     * reports enabled.
     */
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
