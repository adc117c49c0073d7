/*
 * Holds the card feed context together with the injected stream container and theme manager for
 * the overlay. It exposes the context's card actions, and its card id as an empty string when that
 * id is null.
 */
package com.torradex.actioncards.feed.feature.overlay

import com.torradex.actioncards.feed.data.model.CardActions
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.ui.common.BaseViewModel
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer

class ModalCardActionOverlayViewModel(
    private val cardFeedContext: CardFeedContext,
    val aacStreamContainer: AACStreamContainer,
    val themeManager: ThemeManager,
) : BaseViewModel<ModalCardActionOverlayEvent>() {
    val cardActions: CardActions
        get() = cardFeedContext.cardActions
    val cardId: String
        get() = cardFeedContext.cardId?: ""
}
