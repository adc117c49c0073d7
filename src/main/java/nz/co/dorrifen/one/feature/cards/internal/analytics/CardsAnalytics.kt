/*
 * Reports manage-cards screen views and card block or unblock interactions to an injected
 * analytics tracker. Each public form method passes a fixed action string and a FormTrack to
 * sendFormEvent, which builds a Form event and hands it to sendEvent. Quick actions skip that step
 * and wrap a QuickActionTrack label in an Action event. sendEvent tags every event with the
 * "manage-cards" screen and the card name as custom data. The tracker is the only state held, so
 * the methods can be called in any order.
 */
package nz.co.dorrifen.one.feature.cards.internal.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker

class CardsAnalytics(
    private val analyticsTracker: AnalyticsTracker,
) {
    companion object

    private fun sendEvent(
        cardName: String,
        event: AnalyticsEvent,
    ) {
        // The card name is the only custom field, and the screen name matches trackScreen's, so
        // events and screen views are reported under the same screen.
        val customData = mapOf("cardName" to cardName)
        analyticsTracker.trackEvent(event, AnalyticsScreen("manage-cards"), customData)
    }

    private fun sendFormEvent(
        cardName: String,
        action: String,
        track: FormTrack,
    ) {
        // For example, trackFormStart(name, BLOCK_CARD) sends Form("form-start",
        // "manage-card-temporary-block").
        sendEvent(
            cardName = cardName,
            event = AnalyticsEvent.Form(action, track.label),
        )
    }

    fun trackFormCancel(
        cardName: String,
        formName: FormTrack,
    ) {
        sendFormEvent(
            cardName,
            "form-cancel",
            formName,
        )
    }

    fun trackFormComplete(
        cardName: String,
        formName: FormTrack,
    ) {
        sendFormEvent(cardName, "form-complete", formName)
    }

    fun trackFormStart(
        cardName: String,
        formName: FormTrack,
    ) {
        sendFormEvent(cardName, "form-start", formName)
    }

    fun trackFormSubmitError(
        cardName: String,
        formName: FormTrack,
    ) {
        sendFormEvent(cardName, "form-submit-error", formName)
    }

    fun trackFormSubmitSuccessful(
        cardName: String,
        formName: FormTrack,
    ) {
        sendFormEvent(cardName, "form-submit-successful", formName)
    }

    fun trackQuickAction(
        cardName: String,
        quickActionTrack: QuickActionTrack,
    ) {
        sendEvent(
            cardName = cardName,
            event = AnalyticsEvent.Action(quickActionTrack.label),
        )
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(AnalyticsScreen("manage-cards"))
    }

    /**
     * Each label is sent unchanged as the form's name, so editing one changes what is reported.
     */
    enum class FormTrack(
        val label: String,
    ) {
        BLOCK_CARD("manage-card-temporary-block"),
        BLOCK_CARD_SUCCESS("manage-card-temporary-block-success"),
        BLOCK_CARD_ERROR("manage-card-temporary-block-fail"),
        UNBLOCK_CARD("manage-card-temporary-unblock"),
        UNBLOCK_CARD_SUCCESS("manage-card-temporary-unblock-success"),
        UNBLOCK_CARD_ERROR("manage-card-temporary-unblock-fail"),
    }

    /**
     * These labels become the whole Action event, with no form action string attached.
     */
    enum class QuickActionTrack(
        val label: String,
    ) {
        BLOCK_CARD("blockCard"),
        UNBLOCK_CARD("unblockCard"),
    }
}
