/*
 * Holds one stream container's card feed and fills in runtime variables on its cards through a
 * handler that replies by callback. resolveRuntimeVariables picks the cards that have runtime
 * variables and hands them to the handler. It waits for the reply under a timeout. The returned
 * cards are matched back to the feed by position, their variables are replaced in place, and one
 * observer event is sent per updated card.
 */
package com.torradex.actioncards.feed.data.db

import com.torradex.actioncards.analytics.model.AACSDKObserverEvent
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.services.AACEventName
import com.torradex.actioncards.feed.data.model.AACCardInstance
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeed
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.lib.Logger
import global.AACSdkHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

data class StreamContainer(
    val containerId: String,
    var cardFeed: CardFeed = CardFeed(),
    val eTag: String,
    var instanceId: String = "",
    val userId: String = ""

) {

    /**
     * Turns the callback handler into a suspend call. It resumes with whatever list the handler
     * passes back and stays suspended until the handler calls back or the timeout cancels it.
     */
    private suspend fun resolveRuntimeVariablesForCards(
        handler: (List<AACCardInstance>, (List<AACCardInstance>) -> Unit) -> Unit,
        cardsToResolve: List<AACCardInstance>
    ): List<AACCardInstance> = suspendCancellableCoroutine { cont ->
        handler.invoke(cardsToResolve) { cardsWithResolvedVariables ->
            cont.resume(cardsWithResolvedVariables)
        }
    }

    suspend fun resolveRuntimeVariables(
        variableResolutionHandler: (List<AACCardInstance>, (List<AACCardInstance>) -> Unit) -> Unit,
        resolutionTimeout: Long
    ) {
        Logger.debug("StreamContainer.resolveRuntimeVariables")

        // Feed positions of cards with at least one runtime variable, e.g. [0, 2] when only the
        // first and third cards have them. These positions link the handler's results back to the
        // feed.
        val cardIndicesWithRuntimeVariables = cardFeed.cardInstances.mapIndexedNotNull { index, card ->
            if (card.runtimeVariables.isNotEmpty()) index else null
        }

        // No Cards have variables to resolve
        if (cardIndicesWithRuntimeVariables.isEmpty()) {
            return
        }

        val cardsToResolve = cardIndicesWithRuntimeVariables.map {
            cardFeed.cardInstances[it].toAACCardInstance()
        }

        var resolvedCards: List<AACCardInstance> = emptyList()

        try {
            // The result is written into resolvedCards rather than returned, so that variable
            // stays empty unless the handler called back within the timeout.
            val result = GlobalScope.async {
                withTimeout(resolutionTimeout) {
                    resolvedCards = resolveRuntimeVariablesForCards(variableResolutionHandler, cardsToResolve)
                }
            }
            result.await()

        } catch (e: TimeoutCancellationException) {
            /*
            * The runtime `default` variable values will be used.
            * This may result in the user seeing the default Dynamic Text values instead
            * of the resolved values if the timeout was reached.
            * */
            Logger.error(Throwable("Runtime variable resolution exceeded timeout. Falling back to default values."))
            // On timeout the cards are rebuilt from the feed as it stands, so the loop below
            // writes back their current variables.
            resolvedCards = cardIndicesWithRuntimeVariables.map {
                cardFeed.cardInstances[it].toAACCardInstance()
            }
        }

        // Reached when the handler replied with an empty list.
        if (resolvedCards.isEmpty()) {
            return
        }

        // updatedCardsIndex walks the handler's list while cardIndex is the feed position. With
        // positions [0, 2], result 0 goes to card 0 and result 1 to card 2.
        cardIndicesWithRuntimeVariables.forEachIndexed { updatedCardsIndex, cardIndex ->
            val card = cardFeed.cardInstances[cardIndex]
            // The handler returns cards in the order sent; a card it left out keeps its variables.
            val resolvedVariables = resolvedCards.getOrNull(updatedCardsIndex)?.variables ?: return@forEachIndexed
            // The whole variable list is replaced, and each default value becomes a one-element
            // list.
            card.runtimeVariables = resolvedVariables.map {
                RuntimeVariable(
                    name = it.name,
                    defaultValue = listOf(it.defaultValue),
                    resolvedValue = it.resolvedVariable
                )
            }.toMutableList()
            cardFeed.cardInstances[cardIndex] = card

            // Sent only when an SDK instance and its observer exist, with the card's variables as
            // a map and this container's id.
            AACSdkHolder.instance()?.observer?.invoke(
                AACSDKObserverEvent(
                    AACEventName.RuntimeVarsUpdated,
                    "",
                    Properties(
                        resolvedVariables = card.runtimeVariablesAsMap()
                    ),
                    sdkContext = SdkContext(containerId = this.containerId)
                )
            )
        }
    }
}
