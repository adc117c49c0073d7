/*
 * Loads cards by fetching from two remote sources in parallel and merging them with CardsAdapter2.
 * The merged list is cached so later calls can address a card by its list index. getCards must
 * succeed before getCard, blockCard or maintainCard can find a card, because a failed fetch
 * empties the cache.
 */
package nz.co.dorrifen.one.data.cards.internal.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import mapper.CardsAdapter2
import app.card.model.Card as CardDetails
import nz.co.dorrifen.one.data.cards.internal.datasource.mf8.CallResult
import nz.co.dorrifen.one.data.cards.internal.datasource.mf8.Mf8CardsDataSource
import nz.co.dorrifen.one.data.cards.internal.datasource.microservice.CardsResult2
import nz.co.dorrifen.one.data.cards.internal.datasource.microservice.MicroserviceCardsDataSource
import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8MaintainCards
import app.cards.data.Result2

internal class CardsRepository(
    private val microServiceCardsDataSource: MicroserviceCardsDataSource,
    private val mf8CardsDataSource: Mf8CardsDataSource
) {
    // Cards from the last successful fetch, looked up by index
    private val cards = mutableListOf<CardDetails>()

    /**
     * Features an example of merging 2 remote data calls together into a single business model
     */
    suspend fun getCards(): Result2<List<CardDetails>> {
        // Any failure, including one thrown by the data sources, is reported as an error
        return try {
            // Both requests start at once on the IO dispatcher, so the total wait is roughly the
            // slower of the two.
            val scope = CoroutineScope(Dispatchers.IO)
            val microServiceCardsDeferred = scope.async { microServiceCardsDataSource.getCards() }
            val maintainCardsDeferred = scope.async { mf8CardsDataSource.getCards() }
            // If either await throws, the catch below turns it into Error.
            val microServiceCardsResult = microServiceCardsDeferred.await()
            val maintainCardsResult = maintainCardsDeferred.await()
            // Cards are merged only when both sources succeeded; one failure fails the whole load.
            if (microServiceCardsResult is CardsResult2.Success2 && maintainCardsResult is CallResult.Success) {
                val allCards = CardsAdapter2.mapCards(microServiceCardsResult.value, maintainCardsResult.value)
                // The cache is replaced rather than appended, so indexes always match the latest
                // merged list.
                cards.clear()
                cards.addAll(allCards)
                Result2.Success2(allCards)
            } else {
                // Clearing on failure makes getCard and maintainCard return Error for any index
                // until a later load succeeds.
                cards.clear()
                return Result2.Error
            }
        } catch (exception: Throwable) {
            Result2.Error
        }
    }

    /**
     * Reads only the cache. With three cached cards, index 3 or -1 gives Error, as does any index
     * before a successful load.
     */
    fun getCard(index: Int): Result2<CardDetails> {
        val card = cards.getOrNull(index)
        return if (card != null) Result2.Success2(card) else Result2.Error
    }

    /**
     * block = true maps to TemporarilyBlock and false to RemoveTemporarilyBlock.
     */
    internal suspend fun blockCard(index: Int, block: Boolean): Result2<Unit> = maintainCard(
        index,
        if (block) Mf8MaintainCards.CardStatusAction.TemporarilyBlock else Mf8MaintainCards.CardStatusAction.RemoveTemporarilyBlock,
    )

    /**
     * Sends one maintain action (block, unblock, or a lost, stolen or damaged report) for the card
     * at index.
     */
    internal suspend fun maintainCard(index: Int, action: Mf8MaintainCards.CardStatusAction): Result2<Unit> {
        CoroutineScope(Dispatchers.IO)
        return try {
            val card = cards.getOrNull(index)
            return if (card == null) {
                Result2.Error
            } else {
                // The card is identified to the backend by its cardPanToken, not by the index.
                val blockCardsResult = mf8CardsDataSource.maintainCard(card.cardPanToken, action)
                // A missing response is treated as a failure, just like a response that isSuccess
                // rejects.
                val response = blockCardsResult.getOrNull()
                if (response != null && with(Mf8MaintainCards) { response.isSuccess() }) {
                    Result2.Success2(Unit)
                } else {
                    Result2.Error
                }
            }
        } catch (exception: Throwable) {
            Result2.Error
        }
    }
}
