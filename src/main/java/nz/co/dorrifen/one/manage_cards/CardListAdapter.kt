/*
 * Shows CardItemV2 rows with a single layout through a ListAdapter, which diffs each submitted
 * list with CardItemDiffCallback. Each bound row sends a tap on the whole row to
 * listener.onCardDetailClick. A tap on the add-to-Google-Pay layout inside the included card goes
 * to the handler instead. setClickHandler must be called before any view holder is created,
 * because onCreateViewHolder passes the lateinit handler into each holder.
 */
package nz.co.dorrifen.one.manage_cards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardListItemBinding
import app.resources.ViewIds
import app.cards.CardItemV2 as CardListItem
import cards.CardActionListener

class CardListAdapter(val listener: CardActionListener) :
    ListAdapter<CardListItem, CardListAdapter.CardItemViewHolder>(CardItemDiffCallback) {

    private lateinit var addToGooglePayClickHandler: CardClickHandler

    fun setClickHandler(handler: CardClickHandler) {
        this.addToGooglePayClickHandler = handler
    }

    override fun onBindViewHolder(holder: CardItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CardListItemBinding.inflate(layoutInflater, parent, false)
        return CardItemViewHolder(
            binding, addToGooglePayClickHandler
        )
    }

    inner class CardItemViewHolder(
        private val binding: CardListItemBinding,
        private val handler: CardClickHandler
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(cardItem: CardListItem) {
            binding.viewModel = cardItem
            binding.rootLayout.setOnClickListener {
                listener.onCardDetailClick(cardItem.analyticsDescription, cardItem.index)
            }
            // The view is looked up by id inside the included card layout, and the !! throws if
            // the layout has no view with that id.
            binding.includedItem.cardLayout.findViewById<RelativeLayout>(ViewIds.addToGooglePayLayout)!!
                .setOnClickListener {
                    // Arguments go in the interface's order of cardKey, name and tokenReferenceId,
                    // which is not the order used by CardAdapter's handler.
                    handler.onClick(cardItem.cardKey, cardItem.name, cardItem.tokenReferenceId)
                }
        }
    }

    /**
     * As a fun interface, it can be given as a lambda to setClickHandler.
     */
    fun interface CardClickHandler {
        fun onClick(
            cardKey: String,
            name: String,
            tokenReferenceId: String?
        )
    }

    object CardItemDiffCallback : DiffUtil.ItemCallback<CardListItem>() {
        /**
         * Rows count as the same card when cardKey matches, so a changed name or status animates
         * as an update rather than a remove and insert. Contents are compared with CardItemV2's
         * equals.
         */
        override fun areItemsTheSame(
            oldItem: CardListItem,
            newItem: CardListItem
        ): Boolean = oldItem.cardKey == newItem.cardKey

        override fun areContentsTheSame(
            oldItem: CardListItem,
            newItem: CardListItem
        ): Boolean = oldItem == newItem
    }

}
