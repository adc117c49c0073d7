/*
 * Sealed event base type for the video player view model, with no events declared here.
 */
package com.torradex.actioncards.feed.feature.videoplayer

import com.torradex.actioncards.feed.ui.common.BaseEvent

internal sealed class VideoPlayerEvent : BaseEvent
