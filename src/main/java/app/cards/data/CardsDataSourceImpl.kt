/*
 * Implements CardsDataSource by passing each call to CardsRepository and returning its Result2
 * unchanged. Freeze and unfreeze share blockCard and differ only in the block flag. The three
 * reports share maintainCard and differ only in the CardStatusAction. The class keeps no state
 * besides the repository.
 */
package app.cards.data

import app.card.model.Card as CardDetails
import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8MaintainCards.CardStatusAction
import nz.co.dorrifen.one.data.cards.internal.repository.CardsRepository

/**
 * Implementation of [CardsDataSource] that routes all operations through the Cards Repository.
 *
 * @property repository The cards repository.
 */
public class CardsDataSourceImpl internal constructor(
    private val repository: CardsRepository
) : CardsDataSource {
    /**
     * @see [CardsDataSource.observeCard].
     */
    override fun observeCard(cardId: Int): Result2<CardDetails> {
        // Unlike the other methods, this one is not suspending, so getCard is called without a
        // coroutine.
        return repository.getCard(cardId)
    }

    /**
     * @see [CardsDataSource.loadCards].
     */
    override suspend fun loadCards(): Result2<List<CardDetails>> {
        return repository.getCards()
    }

    /**
     * @see [CardsDataSource.freezeCard].
     */
    override suspend fun freezeCard(cardId: Int): Result2<Unit> {
        // The card id is passed as the repository's index argument.
        return repository.blockCard(index = cardId, block = true)
    }

    /**
     * @see [CardsDataSource.unfreezeCard].
     */
    override suspend fun unfreezeCard(cardId: Int): Result2<Unit> {
        return repository.blockCard(index = cardId, block = false)
    }

    /**
     * @see [CardsDataSource.reportLost].
     */
    override suspend fun reportLost(cardId: Int): Result2<Unit> {
        // Lost, stolen and damaged differ only in the action passed here.
        return repository.maintainCard(cardId, CardStatusAction.ReportLost)
    }

    /**
     * @see [CardsDataSource.reportStolen].
     */
    override suspend fun reportStolen(cardId: Int): Result2<Unit> {
        return repository.maintainCard(cardId, CardStatusAction.ReportStolen)
    }

    /**
     * @see [CardsDataSource.reportDamaged].
     */
    override suspend fun reportDamaged(cardId: Int): Result2<Unit> {
        return repository.maintainCard(cardId, CardStatusAction.ReportDamaged)
    }
}
