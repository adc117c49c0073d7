package app.cards.data

import app.card.model.Card as CardDetails

/**
 * Cards data source interface.
 */
interface CardsDataSource {
    /**
     * Try to fetch the details of a specific card.
     *
     * @param cardId The id of the card you wish to fetch.
     *
     * @return Result of trying to fetch the card details.
     */
    fun observeCard(cardId: Int): Result2<CardDetails>

    /**
     * Try to fetch all the cards for the customer.
     *
     * @return Result of trying to fetch all the customer's cards.
     */
    suspend fun loadCards(): Result2<List<CardDetails>>

    /**
     * Try to freeze a specific card.
     *
     * @param cardId The id of the card that you wish to freeze.
     *
     * @return Result of trying to freeze the card.
     */
    suspend fun freezeCard(cardId: Int): Result2<Unit>

    /**
     * Try to unfreeze a specific card.
     *
     * @param cardId The id of the card that you wish to unfreeze.
     *
     * @return Result of trying to unfreeze the card.
     */
    suspend fun unfreezeCard(cardId: Int): Result2<Unit>

    /**
     * Try to report a specific card lost, which cancels it and orders a replacement.
     *
     * @param cardId The id of the card that was lost.
     *
     * @return Result of trying to report the card.
     */
    suspend fun reportLost(cardId: Int): Result2<Unit>

    /**
     * Try to report a specific card stolen, which cancels it and orders a replacement.
     */
    suspend fun reportStolen(cardId: Int): Result2<Unit>

    /**
     * Try to report a specific card damaged, which closes it and orders a replacement.
     */
    suspend fun reportDamaged(cardId: Int): Result2<Unit>
}
