/*
 * A sealed event type that parameterises the overlay view model's BaseViewModel.
 */
package com.torradex.actioncards.feed.feature.overlay

import com.torradex.actioncards.feed.ui.common.BaseEvent

sealed class ModalCardActionOverlayEvent : BaseEvent
