/*
 * Holds the one event a card subview screen receives after a response submission: the operation
 * outcome together with the renderer event that triggered it.
 */
package com.torradex.actioncards.feed.feature.subview

import com.torradex.actioncards.feed.ui.common.BaseEvent
import com.torradex.actioncards.renderer.events.Event

internal sealed class CardSubviewEvent : BaseEvent {
    class SendResponse(val result: SubViewCardOperationResult, val event: Event) :
        CardSubviewEvent()
}
