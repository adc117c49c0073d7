package com.torradex.actioncards.sdk

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.torradex.actioncards.analytics.model.AACSDKObserverEvent
import com.torradex.actioncards.feed.data.model.AACCardEvent
import com.torradex.actioncards.feed.data.model.AACCardInstance
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKFragment
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKFragmentSettings
import com.torradex.actioncards.feed.feature.filter.AACCardListFilter
import com.torradex.actioncards.feed.lib.Logger
import global.AACSdkHolder
import java.lang.ref.WeakReference
import java.util.EnumSet
import java.util.UUID
import org.json.JSONObject

/**
 * The AACStreamContainer contains configuration variables and methods for receiving card updates and setting styling variables.
 * @property containerId The container Id.
 * */
open class AACStreamContainer(val containerId: String, open val configuration: AACStreamConfiguration = AACStreamConfiguration(), val isMultiCardFeed: Boolean = true, val headerInstanceId: String = UUID.randomUUID().toString()) {

    /**
     * Instance id returned by the SDK when this stream container is registered.
     */
    var instanceId: String = try {
            // Registration runs while the object is being constructed, so every instance is
            // registered with the SDK before any of its methods can be called. A
            // NullPointerException here is treated as the SDK not having been initialised.
            AACSdkHolder.instance.sdk().registerStreamContainer(this)
        } catch (e: NullPointerException) {
            // Callers see a typed SDK error instead of a raw NullPointerException, and no
            // container is ever created without an instanceId.
            throw AACSDKException("AACSDK must be initialized before creating a AACStreamContainer instance.")
        }

    /**
     * Apply filter to just get list of card(s) satisfy the definition
     * */
    fun applyFilter(filter: AACCardListFilter) {
        // Replaces any filters set earlier instead of adding to them.
        configuration.filter = listOf(filter)
    }

    /**
     * Apply filters to just get list of card(s) satisfy the definition
     */
    fun applyFilter(filter: List<AACCardListFilter>) {
        // Replaces the whole filter list. An empty list is encoded the same way as no filters.
        configuration.filter = filter
    }

    /**
     * DEPRECATED, always throws. Use start(viewId, fragmentManager) instead.
     * @param fragManager The fragment manager that is used to add the card feed.
     */
    @Throws(AACSDKException::class)
    fun assignFragmentManager(fragManager: FragmentManager) {
        throw AACSDKException("The method `assignFragmentManager` has been deprecated. Use AACStreamContainer.start(viewId, fragmentManager) instead.")
    }

    /**
     * @suppress
     * Inner method returning the card list filters of the configuration
     * @return The card list filters, or null if none are set
     */
    internal fun cardFilters(): List<AACCardListFilter>? = configuration.filter

    /**
     * @suppress
     * Inner method to encode the filter list in a http query format
     * @return String formatted cardlist filter
     */
    internal fun cardFiltersForHttp(): String? = configuration.filter?.let { filterArray ->
        if (filterArray.isEmpty()) return null
        // Builds a JSON object from the filters: numbers and arrays stay as they are and strings
        // are quoted. For example, filters named foo and bar with values 1 and "b" give
        // {"foo":1,"bar":"b"}. An empty list returns null, the same as having no filters.
        JSONObject(filterArray.associate { it.filter to it.value }).toString()
    }

    /**
     * DEPRECATED, always throws. Use destroy(fragmentManager) instead.
     * @param viewId The view id to find the fragment
     */
    @Throws(AACSDKException::class)
    fun destroy(viewId: Int) {
        throw AACSDKException("The method destroy(viewId: Int) has been deprecated. Use destroy(fragmentManager: FragmentManager) instead.")
    }

    /**
     * @suppress
     * Call cardEvent callback
     * @param cardEvent Card event callback
     * @param event [AACSDKObserverEvent]
     */
    internal fun dispatchCardEvent(cardEvent: AACCardEvent, event: AACSDKObserverEvent? = null) {
        // The container's own handler runs first, then the SDK-wide observer handler. Either one
        // may be null, in which case that step is skipped.
        cardEvent.apply { cardEventHandler?.invoke(this) }
        // The observer is only notified when an event is supplied, because the default for event
        // is null.
        event?.apply { AACSdkHolder.instance.sdk().observerEventHandler()?.invoke(this) }
    }

    /**
     * Asks the card feed fragment to filter the cards by the card id passed as parameter.
     * @param fm Find the fragment
     * @param cardId The id of the card to show. See `AACCardInstance`'s `id` property.
     * @suppress
     */
    fun filterCardsById(fm: FragmentManager, cardId: String) {
        // The feed fragment is looked up with instanceId as its tag. The cast throws when no
        // fragment with that tag is attached to this manager, so start must have been called with
        // the same manager first.
        val aacSdkFragment = fm.findFragmentByTag(instanceId) as AACSDKFragment
        aacSdkFragment.onFilterCardsByIdRequested(cardId, 0)
    }

    fun pause() {}

    fun resume() {}

    /**
     * @suppress
     * Cleans up relative configurations when the fragment is destroyed
     */
    internal fun onDestroyView() {
        // Drops the view-related callbacks when the view goes away, so this container no longer
        // holds them or invokes them for a destroyed feed. A new start needs the handlers to be
        // set again.
        onChangeCardSize = null
        // The payload handlers are non-nullable, so they are reset to no-op lambdas instead of
        // null.
        linkButtonWithPayloadActionHandler = {}
        submitButtonWithPayloadActionHandler = {}
        cardEventHandler = null
    }

    /**
     * Callback invoked with the new width and height of the card.
     */
    var onChangeCardSize: ((widthDp: Int, heightDp: Int) -> Unit)? = null

    /**
     * Start the card feed ui,needs to call after initializing the sdk.init() method.
     * @param cardContainerViewId The unique container view id that is used to add the card feed.
     * @param fm The fragment manager that is used to add the card feed.
     */
    fun start(cardContainerViewId: Int, fm: FragmentManager) {
        // Any exception from these three steps, not only a missing initialisation, is logged and
        // rethrown as an AACSDKException carrying the initialisation message. The original
        // exception is available only in the log.
        try {
            AACSDK.checkHasInitialised()
            val fragmentSettings = AACSDKFragmentSettings(cardContainerViewId, instanceId)
            AACSDKFragment.start(cardContainerViewId, fm, fragmentSettings)
        } catch (ex: Exception) {
            Logger.error(ex)
            throw AACSDKException("You must initialize the Atomic SDK in your application. Call `AACSDK.init(context)` first.")
        }
    }

    /**
     * DEPRECATED, always throws. Use start(viewId, fragmentManager) instead.
     * @param viewId The container view id
     */
    @Throws(AACSDKException::class)
    fun start(viewId: Int) {
        throw AACSDKException("The method start(viewId: Int) has been deprecated. Use AACStreamContainer.start(viewId, fragmentManager) instead.")
    }

    /**
     * Starts card updates for this stream container
     */
    fun startUpdates() {
        AACSdkHolder.instance.sdk().startUpdates(this)
    }

    /**
     * Starts card updates for this stream container
     * @param context Not used
     */
    fun startUpdates(context: Context) {
        AACSdkHolder.instance.sdk().startUpdates(this)
    }

    /**
     * Stops card updates for this stream container
     */
    fun stopUpdates() {
        // Stops updates by both containerId and instanceId, whereas startUpdates passes the whole
        // container.
        AACSdkHolder.instance.sdk().stopUpdates(containerId, instanceId)
    }

    /**
     * Clears the last runtime variable update and asks the card feed fragment to update variables
     * @param fm Find fragment
     */
    private var lastRuntimeVariableUpdate: List<String>? = null
    fun updateVariables(fm: FragmentManager) {
        lastRuntimeVariableUpdate = null
        // Same lookup as in filterCardsById. The cast throws when the feed fragment is not
        // attached to this manager.
        val fragment = fm.findFragmentByTag(instanceId) as AACSDKFragment
        fragment.onUpdateVariablesRequested()
    }

    /**
     * DEPRECATED, always throws. Use updateVariables(fm: FragmentManager) instead.
     */
    @Throws(AACSDKException::class)
    fun updateVariables() {
        throw AACSDKException("The method updateVariables() has been deprecated. Use updateVariables(fm: FragmentManager) instead.")
    }

    /**
     * Sets up Card event callback.
     * @see AACCardEvent
     */

    var cardEventHandler: ((event: AACCardEvent) -> Unit)?
        get() = configuration.cardEventHandler
        set(value) { configuration.cardEventHandler = value}

    /**
     * Sets up header title of the Card feed.
     */

    var cardListTitle: String
        get() = configuration.cardFeedTitle
        set(value) { configuration.cardFeedTitle = value }

    /**
     * Sets up footer message of the Card feed.
     */

    var cardListFooterMessage: String?
        get() = configuration.cardListFooterMessage
        set(value) { configuration.cardListFooterMessage = value }


    var cardListHeaderEnabled: Boolean
        get() = configuration.cardListHeaderEnabled
        set(value) { configuration.cardListHeaderEnabled = value }

    /**
     * Sets up cardVotingOptions which show on cards.
     * @see VotingOption
     */

    var cardVotingOptions: EnumSet<VotingOption>
        get() = configuration.cardVotingOptions
        set(value) { configuration.cardVotingOptions = value }

    /**
     * Sets up Feedback title of the Card feed.
     */

    var votingFeedbackTitle: String?
        get() = configuration.feedbackTitle
        set(value) { configuration.feedbackTitle = value }

    /**
     * Sets up Voting Useful title of the Card feed.
     */

    var votingUsefulTitle: String?
        get() = configuration.votingUsefulTitle
        set(value) { configuration.votingUsefulTitle = value }

    /**
     * Sets up Voting Not Useful title of the Card feed.
     */

    var votingNotUsefulTitle: String?
        get() = configuration.votingNotUsefulTitle
        set(value) { configuration.votingNotUsefulTitle = value }


    /**
     * Sets up noInternetMessage title of the Card feed.
     */

    var noInternetMessage: String?
        get() = configuration.noInternetMessage
        set(value) { configuration.noInternetMessage = value }


    /**
     * Sets up customHeader of the Card feed.
     */

    var customHeader: Int? = null


    /**
     * Sets up runtimeVariableResolutionTimeout of the Card feed.
     */

    var runtimeVariableResolutionTimeout: Long
        get() = configuration.runtimeVariableResolutionTimeout
        set(value) { configuration.runtimeVariableResolutionTimeout = value }


    /**
     * Sets up runtimeVariableAnalyticsEnabled of the Card feed.
     */

    var runtimeVariableAnalyticsEnabled: Boolean
        get() = configuration.runtimeVariableAnalyticsEnabled
        set(value) { configuration.runtimeVariableAnalyticsEnabled = value }

    /**
     * Sets up pollInterval of the Card feed.
     */

    var cardListRefreshInterval: Long
        get() = configuration.pollInterval
        set(value) { configuration.pollInterval = value }

    /**
     * Sets up tryAgainButtonTitle of the Card feed.
     */

    var tryAgainButtonTitle: String?
        get() = configuration.tryAgainButtonTitle
        set(value) { configuration.tryAgainButtonTitle = value }

    /**
     * Sets up awaitingFirstCard of the Card feed.
     */

    var awaitingFirstCard: String?
        get() = configuration.awaitingFirstCard
        set(value) { configuration.awaitingFirstCard = value }

    /**
     * Sets up customHeaderView of the Card feed.
     */

    var customHeaderView: WeakReference<View?> = WeakReference(null)

    /**
     * Sets up allCardsCompleted of the Card feed.
     */

    var allCardsCompleted: String?
        get() = configuration.allCardsCompleted
        set(value) { configuration.allCardsCompleted = value }

    /**
     * Sets up submitButtonWithPayloadActionHandler of the Card feed.
     */

    var submitButtonWithPayloadActionHandler: ((AACCardCustomAction) -> Any)
        get() = configuration.submitButtonWithPayloadActionHandler
        set(value) { configuration.submitButtonWithPayloadActionHandler = value }

    /**
     * Sets up linkButtonWithPayloadActionHandler of the Card feed.
     */

    var linkButtonWithPayloadActionHandler: ((AACCardCustomAction) -> Any)
        get() = configuration.linkButtonWithPayloadActionHandler
        set(value) { configuration.linkButtonWithPayloadActionHandler = value }


    /**
     * Sets up actionDelegate of the Card feed.
     */

    var actionDelegate: ((View) -> Any)
        get() = configuration.actionDelegate
        set(value) { configuration.actionDelegate = value }

    /**
     * Sets up cardDidRequestRunTimeVariablesHandler of the Card feed.
     */

    var cardDidRequestRunTimeVariablesHandler: ((cards: List<AACCardInstance>, removeHandler: ((List<AACCardInstance>) -> Unit)) -> Unit)?
        get() = configuration.cardDidRequestRuntimeVariablesHandler
        set(value) { configuration.cardDidRequestRuntimeVariablesHandler = value }

    /**
     * Sets up statusBarBackgroundColor of the Card feed.
     */

    var statusBarBackgroundColor: Int
        get() = configuration.statusBarBackgroundColor
        set(value) { configuration.statusBarBackgroundColor = value }

    /**
     * Sets up launchBackgroundColor of the Card feed.
     */

    var launchBackgroundColor: Int
        get() = configuration.launchBackgroundColor
        set(value) { configuration.launchBackgroundColor = value }

    /**
     * Sets up launchTextColor of the Card feed.
     */

    var launchTextColor: Int
        get() = configuration.launchTextColor
        set(value) { configuration.launchTextColor = value }


    /**
     * Sets up launchIconColor of the Card feed.
     */

    var launchIconColor: Int
        get() = configuration.launchIconColor
        set(value) { configuration.launchIconColor = value }

    /**
     * Sets up launchLoadingColor of the Card feed.
     */

    var launchLoadingColor: Int
        get() = configuration.launchLoadingColor
        set(value) { configuration.launchLoadingColor = value }

    /**
     * Sets up launchButtonColor of the Card feed.
     */

    var launchButtonColor: Int
        get() = configuration.launchButtonColor
        set(value) { configuration.launchButtonColor = value }

    /**
     * Sets up toastMessagesEnabled of the Card feed.
     */

    var toastMessagesEnabled: Boolean
        get() = configuration.toastMessagesEnabled
        set(value) { configuration.toastMessagesEnabled = value }

    /**
     * Sets up toastCardDismissMessage of the Card feed.
     */

    var toastCardDismissMessage: String?
        get() = configuration.toastCardDismissMessage
        set(value) { configuration.toastCardDismissMessage = value }

    /**
     * Sets up toastCardSnoozeMessage of the Card feed.
     */

    var toastCardSnoozeMessage: String?
        get() = configuration.toastCardSnoozeMessage
        set(value) { configuration.toastCardSnoozeMessage = value }

    /**
     * Sets up cardSnoozeTitle of the Card feed.
     */

    var cardSnoozeTitle: String?
        get() = configuration.cardSnoozeTitle
        set(value) { configuration.cardSnoozeTitle = value }

    /**
     * Sets up toastCardFeedbackMessage of the Card feed.
     */

    var toastCardFeedbackMessage: String?
        get() = configuration.toastFeedbackReceivedMessage
        set(value) { configuration.toastFeedbackReceivedMessage = value }

    /**
     * Sets up toastCardCompletedMessage of the Card feed.
     */

    var toastCardCompletedMessage: String?
        get() = configuration.toastCardCompletedMessage
        set(value) { configuration.toastCardCompletedMessage = value }

    /**
     * Sets up apiErrorMessage of the Card feed.
     */

    var apiErrorMessage: String?
        get() = configuration.apiErrorMessage
        set(value) { configuration.apiErrorMessage = value }

    /**
     * Sets up presentationStyle of the Card feed.
     */

    var presentationStyle: PresentationMode
        get() = configuration.presentationStyle
        set(value) { configuration.presentationStyle = value }


    /**
     * Sets up interfaceStyle of the Card feed.
     */

    var interfaceStyle: AACInterfaceStyle
        get() = configuration.interfaceStyle
        set(value) { configuration.interfaceStyle = value }
    /**
     * Looked up by containerId on every read, not by instanceId.
     */
    val cardCount: LiveData<Int>
        get() = AACSDK.getLiveCardCountForStreamContainer(containerId)

    fun destroy(fragmentManager: FragmentManager) {
        // Uses the nullable accessor so destroy still removes the fragment when no SDK instance is
        // available; stopping updates is then skipped.
        val sdk = AACSdkHolder.instance.instanceOrNull()
        sdk?.stopUpdates(containerId, instanceId)
        // Does nothing if no fragment is tagged with instanceId. commit() schedules the removal
        // rather than running it immediately.
        fragmentManager.findFragmentByTag(instanceId)?.let { fragment ->
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    companion object {
        @JvmStatic
        fun create(containerId: String): AACStreamContainer {
            // Checks initialisation before construction, so the caller gets the SDK's own
            // initialisation error before the constructor tries to register.
            AACSDK.checkHasInitialised()
            return AACStreamContainer(containerId)
        }

        /**
         * Instantiate a new StreamContainer for the supplied container id
         * @param containerId The supplied container id
         * @param sessionDelegate Session delegate, not used
         * @return AACStreamContainer New instance
         */
        @JvmStatic
        fun create(containerId: String, sessionDelegate: AACSessionDelegate): AACStreamContainer {
            // The session delegate is ignored; this behaves exactly like create(containerId).
            return create(containerId)
        }

        /**
         * DEPRECATED, always throws. Use create(containerId, sessionDelegate) instead.
         */
        @JvmStatic
        @Throws(AACSDKException::class)
        fun create(containerId: String, sessionDelegate: AACSessionDelegate, fragmentManager : FragmentManager): AACStreamContainer {
            throw AACSDKException("The method AACStreamContainer.create(containerId: String, sessionDelegate: AACSessionDelegate, fragmentManager: FragmentManager) has been deprecated. Use AACStreamContainer.create(containerId: String, sessionDelegate: AACSessionDelegate) instead.")
        }
    }
}
