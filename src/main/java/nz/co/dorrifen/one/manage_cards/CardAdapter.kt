/*
 * Shows card view models in a RecyclerView with two row layouts. setItems converts state items
 * through CardItemFactory.Builder.convert and refreshes the whole list. getItemViewType picks the
 * layout for each position, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * binds the item to it. setClickHandler must be called before the first add-to-Google-Pay row is
 * created, because onCreateViewHolder reads the lateinit handler at that point.
 */
package nz.co.dorrifen.one.manage_cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.binding.SimpleViewModelBinding
import cards2.CardsState
import cards.CardActionListener
import app.cards.CardItemViewModel as CardItem
import cards.CardItemFactory

class CardAdapter(
    private val listener: CardActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<CardItem>? = null
    private lateinit var addToGooglePayClickHandler: CardClickHandler

    /**
     * A null list keeps the previous items, yet notifyDataSetChanged still runs. For example,
     * after three items, setItems(null) redraws the same three rows.
     */
    fun setItems(list: List<CardsState.Item>?) {
        list?.let {
            items = CardItemFactory.Builder.convert(it, listener)
        }
        notifyDataSetChanged()
    }

    fun setClickHandler(handler: CardClickHandler) {
        this.addToGooglePayClickHandler = handler
    }

    /**
     * Returns 0 until setItems has received a non-null list.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Only an explicit true selects ADD_TOGOOGLE_PAY_CARD_ITEM. False or null gives CARD_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items?.get(position)?.isAddToGooglePayVisible == true) {
            ADD_TOGOOGLE_PAY_CARD_ITEM
        } else {
            CARD_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below depends on onCreateViewHolder having made a CardViewHolder for CARD_ITEM
        // and an AddToGooglePayViewHolder for every other type.
        if (holder.itemViewType == CARD_ITEM) {
            items?.get(position)?.let { cardItem ->
                (holder as CardViewHolder).bind(cardItem)
            }
        } else {
            items?.get(position)?.let { cardItem ->
                (holder as AddToGooglePayViewHolder).bind(cardItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ADD_TOGOOGLE_PAY_CARD_ITEM, including CARD_ITEM, falls through
        // to CardViewHolder.
        return if (viewType == ADD_TOGOOGLE_PAY_CARD_ITEM) {
            AddToGooglePayViewHolder(
                CardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), addToGooglePayClickHandler
            )
        } else {
            CardViewHolder(
                SimpleViewModelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
    }

    inner class CardViewHolder(
        private val binding: SimpleViewModelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(cardItem: CardItem) {
            binding.setViewModel(cardItem)
        }
    }

    inner class AddToGooglePayViewHolder(
        private val binding: CardItemBinding,
        private val handler: CardClickHandler
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(cardItem: CardItem) {
            binding.setCardItem(cardItem)
            // The listener is set again on each bind, so a recycled row reports the fields of the
            // item it now shows and not those of an earlier one.
            binding.digitalItem.container.setOnClickListener {
                handler.onClick(
                    cardKey = cardItem.cardKey,
                    tokenReferenceId = cardItem.tokenReferenceId,
                    cardNumber = cardItem.cardNumber
                )
            }
        }
    }

    interface CardClickHandler {
        fun onClick(
            cardKey: String,
            tokenReferenceId: String,
            cardNumber: String
        )
    }

    companion object {
        /**
         * The two values only have to differ: getItemViewType returns them and the other methods
         * compare against them.
         */
        const val ADD_TOGOOGLE_PAY_CARD_ITEM: Int = 1
        const val CARD_ITEM: Int = 0
    }
}
