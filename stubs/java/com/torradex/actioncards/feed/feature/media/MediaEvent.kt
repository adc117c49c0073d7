// Stand-in for the action-card SDK's screen events of the full-screen image.
package com.torradex.actioncards.feed.feature.media

import com.torradex.actioncards.feed.ui.common.BaseEvent

sealed class MediaEvent : BaseEvent
