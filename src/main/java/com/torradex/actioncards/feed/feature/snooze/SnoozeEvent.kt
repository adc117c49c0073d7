/*
 * This is an empty sealed base for snooze screen events, typed as a BaseEvent.
 */
package com.torradex.actioncards.feed.feature.snooze

import com.torradex.actioncards.feed.ui.common.BaseEvent

internal sealed class SnoozeEvent : BaseEvent
