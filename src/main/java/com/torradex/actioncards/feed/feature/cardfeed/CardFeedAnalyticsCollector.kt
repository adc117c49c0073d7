/*
 * Forwards card lists from successful payload commands to the fragment's analytics view model,
 * dropping any other command and logging failures instead of rethrowing them.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import app.events.ActionResult
import app.events.Command
import kotlinx.coroutines.flow.FlowCollector
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.lib.Logger

internal class CardFeedAnalyticsCollector(
    private val fragment: CardFeedFragment
): FlowCollector<Command> {
    override suspend fun emit(value: Command) {
        val result = value.result
        if (result !is ActionResult.Payload<*>) return
        // Both checks must pass, so a failed operation is ignored even when it carries a payload.
        if (!value.operation.success) return

        try {
            fragment.analyticsViewModel.onRuntimeVarsUpdated(result.value as List<Card>)
        } catch (exception: Exception) {
            Logger.error(exception)
        }
    }
}
