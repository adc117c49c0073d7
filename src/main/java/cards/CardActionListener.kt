package cards

/**
 * A tap on a card row in the manage-cards lists: the card's analytics description and its index
 * across the whole list, which the card detail page is opened with.
 */
interface CardActionListener {
    fun onCardDetailClick(analyticsDescription: String, cardRouterIndex: Int)
}
