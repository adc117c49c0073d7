/*
 * Mutable settings for a card stream: feed text, launch and status-bar colors, toast and voting
 * options, timing limits and callbacks. Every value has a default and can be changed after
 * construction. The polling interval is stored privately and read only through pollInterval, which
 * adjusts it on each read.
 */
package com.torradex.actioncards.sdk

import android.graphics.Color
import android.view.View
import com.torradex.actioncards.feed.data.model.AACCardEvent
import com.torradex.actioncards.feed.data.model.AACCardInstance
import com.torradex.actioncards.feed.feature.filter.AACCardListFilter
import java.util.EnumSet

class AACStreamConfiguration(
    var cardFeedTitle: String = "Cards",
    var runtimeVariableResolutionTimeout: Long = 5000,
    var runtimeVariableAnalyticsEnabled: Boolean = false,
    var cardListFooterMessage: String? = null,
    var presentationStyle: PresentationMode = PresentationMode.WITHOUT_ACTION_BUTTON,
    private var pollingInterval: Long = 15000,
    var launchBackgroundColor: Int = Color.WHITE,
    var launchIconColor: Int = Color.BLACK,
    var launchTextColor: Int = Color.parseColor("#80000000"),
    var launchButtonColor: Int = Color.BLACK,
    var launchLoadingColor: Int = Color.BLACK,
    var statusBarBackgroundColor: Int = Color.BLACK,
    var allCardsCompleted: String? = null,
    var awaitingFirstCard: String? = null,
    var cardSnoozeTitle: String? = null,
    var toastMessagesEnabled: Boolean = true,
    var toastCardDismissMessage: String? = null,
    var toastCardCompletedMessage: String? = null,
    var toastCardSnoozeMessage: String? = null,
    var toastFeedbackReceivedMessage: String? = null,
    var cardListHeaderEnabled: Boolean = true,
    var cardVotingOptions: EnumSet<VotingOption> = EnumSet.of(VotingOption.None),
    var votingNotUsefulTitle: String? = null,
    var votingUsefulTitle: String? = null,
    var feedbackTitle: String? = null,
    var noInternetMessage: String? = null,
    var apiErrorMessage: String? = null,
    var tryAgainButtonTitle: String? = null,
    var interfaceStyle: AACInterfaceStyle = AACInterfaceStyle.AUTOMATIC,
    var verticalScrollingEnabled: Boolean = true

){
    // Receives a list of card instances and a callback that accepts a card list; it stays null
    // unless assigned.
    var cardDidRequestRuntimeVariablesHandler: ((List<AACCardInstance>, ((List<AACCardInstance>  ) -> Unit)) -> Unit)? =
        null

    // Negative values and values below one second are raised to 1000 ms; zero is kept as is.
    var pollInterval: Long
        get() {
            // Examples: 500 reads as 1000, -5 as 1000, 0 as 0, and 20000 as 20000.
            return if (pollingInterval < 0L || pollingInterval in 1L until 1000L) 1000L else pollingInterval
        }
        set(value) {
            // Stores the raw value without adjusting it, so a value passed to the constructor or
            // setter is only corrected when it is read.
            pollingInterval = value
        }

    // Defaults to a lambda that does nothing, so it can be called without a null check; the same
    // holds for the two payload handlers below.
    var actionDelegate : (View) -> Any = { }
    var linkButtonWithPayloadActionHandler: (AACCardCustomAction) -> Any = { }
    var submitButtonWithPayloadActionHandler: (AACCardCustomAction) -> Any = { }
    // Null by default, unlike the three non-null handlers above.
    var filter: List<AACCardListFilter>? = null
    var cardEventHandler: ((AACCardEvent) -> Unit)? = null

}
