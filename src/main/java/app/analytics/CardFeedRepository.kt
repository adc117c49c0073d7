package app.analytics

import app.events.ActionResult
import app.events.Command
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.sdk.AACStreamContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// Number of cards in payload results meant for the given stream container, or null when there is no card list.
fun Flow<Command>.cardCount(aacStreamContainer: AACStreamContainer): Flow<Int?> =
    this
        .filter { it.destination.matches(aacStreamContainer) }
        .filter { it.result is ActionResult.Payload<*> }
        .map { ((it.result as? ActionResult.Payload<*>)?.value as List<*>?)?.size }
        .distinctUntilChanged()

// Card lists from payload results meant for the given stream container.
fun Flow<Command>.streamContainerData(aacStreamContainer: AACStreamContainer): Flow<List<Card>?> =
    this
        .filter { it.destination.matches(aacStreamContainer) }
        .filter { it.result is ActionResult.Payload<*> }
        .map { (it.result as? ActionResult.Payload<*>)?.value as List<Card>? }
        .distinctUntilChanged()
