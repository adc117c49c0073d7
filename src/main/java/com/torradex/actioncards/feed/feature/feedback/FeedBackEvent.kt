/*
 * Sealed event type that parameterises FeedbackViewModel's BaseViewModel base class.
 */
package com.torradex.actioncards.feed.feature.feedback

import com.torradex.actioncards.feed.ui.common.BaseEvent

sealed class FeedBackEvent : BaseEvent
