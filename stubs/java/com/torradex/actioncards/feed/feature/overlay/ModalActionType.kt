// Stand-in for the action-card SDK's card actions chosen on the overflow sheet, and that sheet's screen events.
package com.torradex.actioncards.feed.feature.overlay

import com.torradex.actioncards.feed.ui.common.BaseEvent

enum class ModalActionType { dismiss, snooze, feedbackPositive, feedbackNegative, cancel }

sealed class CardModalActionDialogEvent : BaseEvent
