// Stand-in for the action-card SDK's events between the host fragment of a stream container and the screens it hosts.
package com.torradex.actioncards.feed.feature.aacsdk_fragment

import com.torradex.actioncards.feed.ui.common.BaseEvent

sealed class AACSDKEvent : BaseEvent {
    object AACSDKFragmentInitialized : AACSDKEvent()
    object OnLoadThemeRequested : AACSDKEvent()
    object OnLoadThemeError : AACSDKEvent()
    object ThemeLoaded : AACSDKEvent()
    object CardFeedDisplayed : AACSDKEvent()
}

/** What the update scheduler and the host app ask of the card feed. */
sealed class AACSDKCardFeedUpdateEvent {
    object Idle : AACSDKCardFeedUpdateEvent()
    object UpdateRequested : AACSDKCardFeedUpdateEvent()
    object UpdateRuntimeVariablesRequested : AACSDKCardFeedUpdateEvent()
    object OnPause : AACSDKCardFeedUpdateEvent()
    class OnFilterByIdRequested(val id: String, val limit: Int) : AACSDKCardFeedUpdateEvent()
}
