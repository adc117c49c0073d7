/*
 * Binds one manage-cards V2 row by hand: views are found once in the constructor, and assigning
 * viewModel pushes each field to them. Every lookup uses !!, so a layout missing any of these ids
 * throws NullPointerException when the row is inflated. Setting viewModel to null stores the null
 * but leaves the views showing the previous card.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cards.CardItemV2
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.ui.ViewBindings

/**
 * One card in the manage-cards V2 list: the divider before it, the card's name, number, status and
 * description, and its Google Pay row.
 */
class CardListItemBinding private constructor(val root: View) {
    val rootLayout: View = root
    /**
     * card_layout is wrapped here. The Google Pay row is looked up inside it on every viewModel
     * set.
     */
    val includedItem = IncludedItem(root.findViewById<View>(R.id.card_layout)!!)
    private val divider: View = root.findViewById<View>(R.id.card_divider)!!
    private val nameText: TextView = root.findViewById<TextView>(R.id.card_name)!!
    private val numberText: TextView = root.findViewById<TextView>(R.id.card_number)!!
    private val statusText: TextView = root.findViewById<TextView>(R.id.card_status)!!
    private val descriptionText: TextView = root.findViewById<TextView>(R.id.card_description)!!
    private val googlePayText: TextView = root.findViewById<TextView>(R.id.google_pay_status)!!

    var viewModel: CardItemV2? = null
        set(value) {
            field = value
            // A null model stops here, so a recycled row keeps its old texts and visibilities.
            value ?: return
            // The divider's style depends on the card item type.
            ViewBindings.applyCardItemStyleV2(divider, value.cardItemType)
            nameText.text = value.name
            numberText.text = value.cardNumber
            statusText.text = value.status
            // An empty status hides its line. For example, status "" gives GONE and "Blocked"
            // gives VISIBLE.
            statusText.visibility = if (value.status.isEmpty()) View.GONE else View.VISIBLE
            descriptionText.text = value.description
            descriptionText.visibility = if (value.description.isEmpty()) View.GONE else View.VISIBLE
            // Only the root's enabled state changes. Child views keep their own.
            rootLayout.isEnabled = value.enabled
            googlePayText.text = value.googlePayStatus
            // The lookup runs on each set and throws if card_layout has no
            // add_to_google_pay_layout.
            includedItem.cardLayout.findViewById<View>(R.id.add_to_google_pay_layout)!!.visibility =
                if (value.showGooglePayStatus) View.VISIBLE else View.GONE
        }

    /** The card itself, with its Google Pay row. */
    class IncludedItem(val cardLayout: View)

    companion object {
        /**
         * Inflates card_list_item and wraps it in a new binding. When attachToParent is false, the
         * caller must add root to the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CardListItemBinding(inflater.inflate(R.layout.card_list_item, parent, attachToParent))
    }
}
