/*
 * Hosts a feed of action cards under a parent AACSDKFragment and shows either one card or a
 * scrolling list, as the view model decides. Events and results from the view model become list
 * submissions, per-card state payloads, toasts and analytics calls. Renderer click and video
 * events go the other way, through UIEventHandler, into view model requests or other activities.
 * Snooze, feedback, overlay and subview screens are started for a result, and onActivityResult
 * routes their request codes back into the same dismiss, snooze and vote paths. The view model
 * must exist before onCreate runs, and the binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import actioncards.binding.ActionCardFeedBinding
import actioncards.binding.ActionCardFeedMultiBinding
import actioncards.binding.ActionCardFeedSingleBinding
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.torradex.actioncards.R
import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.data.model.CardState
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKCardFeedUpdateEvent
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKFragment
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKViewModel
import com.torradex.actioncards.feed.feature.feedback.FeedbackActivity
import com.torradex.actioncards.feed.feature.feedback.FeedbackResult
import com.torradex.actioncards.feed.feature.feedback.FeedbackType
import com.torradex.actioncards.feed.feature.media.MediaActivity
import com.torradex.actioncards.feed.feature.overlay.ModalActionType
import com.torradex.actioncards.feed.feature.overlay.ModalCardActionOverlay
import com.torradex.actioncards.feed.feature.overlay.ModalCardActionOverlayResult
import com.torradex.actioncards.feed.feature.snooze.SnoozeActivity
import com.torradex.actioncards.feed.feature.snooze.SnoozeResult
import com.torradex.actioncards.feed.feature.subview.CardSubviewActivity
import com.torradex.actioncards.feed.feature.subview.CardSubviewActivityResult
import com.torradex.actioncards.feed.feature.subview.CardSubviewResult
import com.torradex.actioncards.feed.feature.videoplayer.VideoPlayerActivity
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.ui.views.AACToastActionView
import com.torradex.actioncards.renderer.ComponentLayoutRenderer
import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.events.EventCallback
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACCardCustomAction
import com.squareup.picasso.Picasso
import global.AACSdkHolder
import api.ApiService
import exceptions.EmptyThemeException
import kotlinx.coroutines.launch
import video.VideoEventType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.ArrayList

/**
 * Koin supplies the view models, API service, Picasso and SDK holder, and implementing
 * KoinComponent lets inject() be called directly from this fragment.
 */
class CardFeedFragment : Fragment(), KoinComponent {
    /** Fragment Members */
    private var _binding: ActionCardFeedBinding? = null
    /**
     * Holds either an ActionCardFeedMultiBinding or an ActionCardFeedSingleBinding, chosen in
     * onCreateView. getFeedRecyclerView and getSwipeRefreshLayout cast it, so a binding of the
     * other kind makes both return null.
     */
    private var feedBinding: ViewBinding? = null
    internal lateinit var analyticsViewModel: CardFeedAnalyticsViewModel
    /**
     * Assigned in onAttach, so any access before attach throws. onCreate and onCreateView depend
     * on it already being set.
     */
    lateinit var viewModel: CardFeedViewModel
    private lateinit var renderer: ComponentLayoutRenderer
    /**
     * Holds only the card rows, because header and footer rows live in their own adapters.
     * Positions taken from it therefore leave those extra rows out.
     */
    private lateinit var adapter: ActionCardListAdapter
    /**
     * Stays false until onFeedUpdated has run once. Until then
     * triggerCardStreamDisplayedForVisibleCards reports nothing, so no card is marked as seen
     * before the first list is submitted.
     */
    private var firstLoadCompleted = false

    /** Single Vs MultiCard Feed */
    private var headerAdapter: CardFeedHeaderAdapter? = null
    /**
     * Built only for a multi-card feed whose container has a non-empty footer message.
     * setupAdapters creates a new instance on every call.
     */
    private var footerAdapter: CardFeedFooterAdapter? = null
    /**
     * Null when there is neither a header nor a footer. In that case setupAdapters puts the card
     * adapter directly on the RecyclerView.
     */
    private var concatAdapter: ConcatAdapter? = null
    /**
     * The one layout listener this fragment currently has registered. It is kept so it can be
     * removed before a new one is added, or when the list detaches.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** Initializer */
    init {
        // Gives the fragment a non-null arguments bundle from construction on, including when
        // newInstance is used.
        arguments = Bundle()
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because the backing field is
     * null outside that window.
     */
    fun getBinding(): ActionCardFeedBinding {
        return _binding!!
    }

    fun getFeedBinding(): ViewBinding? {
        return feedBinding
    }

    /**
     * Returns null when there is no parent fragment. A parent of any other type makes the cast
     * throw, so this fragment must either be hosted by an AACSDKFragment or have no parent.
     */
    internal fun getAacsdkViewModel(): AACSDKViewModel? {
        val parentFragment =
            this.parentFragment as AACSDKFragment?
                ?: return null
        return parentFragment.viewModel
    }

    private fun isMultiCardFeed(): Boolean {
        return viewModel.isMultiCardFeed()
    }

    /**
     * Opened from the toast menu button of a single-card feed. The literal code must equal
     * CARD_OVERLAY_REQUEST_CODE, or onActivityResult will not handle the reply.
     */
    private fun startModalActionOverlayActivity(card: Card) {
        val binding = requireContext()
        val feedContext = getCardFeedContext(card, ActionSource.overflowMenu)
        val intent = ModalCardActionOverlay.createIntent(binding, feedContext)
        val requestCode = 100
        startActivityForResult(intent, requestCode)
    }

    /**
     * Sets comeFromSubView before leaving, so the view model knows the next return comes from
     * another screen. The code 101 must match SNOOZE_REQUEST_CODE.
     */
    private fun startSnoozeActivity(
        card: Card,
        source: ActionSource,
    ) {
        val binding = requireContext()
        val feedContext = getCardFeedContext(card, source)
        val intent = SnoozeActivity.createIntent(binding, feedContext)
        viewModel.comeFromSubView = true
        val requestCode = 101
        startActivityForResult(intent, requestCode)
    }

    /**
     * Follows the same pattern as the snooze screen. It returns the chosen feedback type and text
     * under code 102, which must match FEEDBACK_REQUEST_CODE.
     */
    private fun startFeedbackActivity(
        card: Card,
        source: ActionSource,
    ) {
        val binding = requireContext()
        val feedContext = getCardFeedContext(card, source)
        val intent = FeedbackActivity.createIntent(binding, feedContext)
        viewModel.comeFromSubView = true
        val requestCode = 102
        startActivityForResult(intent, requestCode)
    }

    /**
     * The layout id travels inside the feed context, so the subview screen can render that layout
     * with the runtime variables passed here. The code 103 must match CARD_SUBVIEW_REQUEST_CODE.
     */
    private fun startCardSubviewActivity(
        card: Card,
        runtimeVariables: List<RuntimeVariable>,
        layoutId: String,
    ) {
        val binding = requireContext()
        val feedContext = getCardFeedContext(card, ActionSource.cardButton, layoutId)
        val intent = CardSubviewActivity.createIntent(binding, feedContext, runtimeVariables)
        viewModel.comeFromSubView = true
        val requestCode = 103
        startActivityForResult(intent, requestCode)
    }

    /**
     * Packs what the other screens need to know about a card. Its position comes from the card
     * adapter, so a header row is not counted, and streamLength comes from the analytics view
     * model.
     */
    private fun getCardFeedContext(
        card: Card,
        source: ActionSource,
        layoutId: String? = null,
    ): CardFeedContext {
        val pos = adapter.getCardPosition(card.instance.id)
        return CardFeedContext(
            source = source,
            containerInstanceId = viewModel.aacStreamContainer.instanceId,
            cardId = card.instance.id,
            cardStatus = card.instance.status,
            layoutId = layoutId,
            cardPositionInStream = pos,
            streamLength = analyticsViewModel.streamLength,
            themeManager = viewModel.themeManager,
            cardActions = card.actions,
        )
    }

    /**
     * The view is inflated with a null parent because it is added straight to the activity's
     * content. showSuccessToast and showErrorToast later look the toast view up by id in the
     * activity, and they fail their null assertion if it was never added.
     */
    @SuppressLint("InflateParams")
    fun addSingleCardToastViewHolderToParentActivity(themeManager: ThemeManager) {
        val parentActivity = requireActivity()
        val inflater = parentActivity.layoutInflater
        val view = inflater.inflate(R.layout.aac_single_card_toast_holder, null)
        view.findViewById<AACToastActionView>(R.id.aac_single_card_toast_view)!!.applyTheme(themeManager)
        parentActivity.addContentView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    /**
     * Called once per view, from onViewCreated, after the binding and adapters exist. Every
     * observer here is tied to viewLifecycleOwner, so each one stops with the view.
     */
    private fun initObservers() {
        // Only the multi-card binding has a swipe layout, so a single-card feed gets no
        // pull-to-refresh.
        getSwipeRefreshLayout()?.setOnRefreshListener {
            viewModel.onRefreshRequested(isSwipe = true)
        }

        // Each event is handled in a later main-thread message rather than inside the observer
        // callback itself.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            Handler(Looper.getMainLooper()).post {
            when (event) {
                is CardFeedEvent.ShowLoadThemeFragment -> {
                    showLoadTheme()
                }

                is CardFeedEvent.UpdateViewSize -> {
                    updateViewSize()
                }

                is CardFeedEvent.ChangeUIState -> onChangeUiStateEvent(event)
                is CardFeedEvent.DismissCard -> onDismissCard(event.result)
                is CardFeedEvent.SnoozeCard -> onSnoozeResult(event.result)
                is CardFeedEvent.SendCardResponse -> {
                    onSendCardResponse(event)
                }
            }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateViewSize()
            }
        }

        // Null values are ignored. Anything else is passed straight to the analytics view model.
        viewModel.liveRequestFailedAnalyticsEvents.observe(viewLifecycleOwner) {
            it?.let {
                analyticsViewModel.onRequestFailedAnalyticsEvents(it)
            }
        }

        // Skipped entirely when there is no parent AACSDKFragment. The resumed flag lets the view
        // model decide whether to update right away.
        getAacsdkViewModel()?.cardFeedUpdateEvent?.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AACSDKCardFeedUpdateEvent.UpdateRequested -> {
                    viewModel.onFeedUpdateRequested(isResumed)
                }

                is AACSDKCardFeedUpdateEvent.UpdateRuntimeVariablesRequested -> {
                    viewModel.onRefreshVariablesRequested()
                }

                is AACSDKCardFeedUpdateEvent.OnFilterByIdRequested -> {
                    onFilterByIdRequested(event.id, event.limit)
                }

                else -> {}
            }
        }

        // Collected in the view's lifecycle scope, so each view has exactly one set of collectors:
        // each command may change the feed's state, and loaded cards report their runtime
        // variables.
        viewLifecycleOwner.lifecycleScope.launch {
            observeResultFlow(this@CardFeedFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A second collector on the same result flow forwards results to analytics,
            // independently of the state collector above.
            viewModel.resultFlow.collect(CardFeedAnalyticsCollector(this@CardFeedFragment))
        }

        // Visibility analytics run only once scrolling has settled to idle, not on every
        // intermediate scroll frame.
        val scrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        triggerCardStreamDisplayedForVisibleCards()
                    }
                }
            }
        // Each call replaces the previous layout listener with a new one kept in
        // onGlobalLayoutListener; that stored one is removed on detach.
        addSizeObserverToViewTree()
        getFeedRecyclerView()?.addOnScrollListener(scrollListener)
        getFeedRecyclerView()?.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Detaching clears the RecyclerView's adapter, so attaching restores it and
                    // the layout listener and refreshes the local feed. It also resets seen state
                    // so visible cards are reported again, and the size check waits 100 ms so the
                    // list can lay out first.
                    setupAdapters()
                    addSizeObserverToViewTree()
                    viewModel.refreshLocalFeedIfNeeded()
                    view.postDelayed({ newUpdateViewSize() }, 100L)
                    triggerCardStreamDisplayedForVisibleCards(true)
                }

                override fun onViewDetachedFromWindow(view: View) {
                    // Removes the stored layout listener so a detached list no longer triggers
                    // size callbacks.
                    view.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                    getFeedRecyclerView()?.adapter = null
                    getFeedRecyclerView()?.itemAnimator = null
                }
            },
        )
        // The first-load no-network screen retries as a refresh that is not a swipe.
        getBinding().noInternetFirstLoad.tryAgainButton.setOnClickListener {
            viewModel.onRefreshRequested(isSwipe = false)
        }
    }

    /**
     * Reapplies a card-id filter held by the parent view model, using a limit of 1 when none is
     * stored. Nothing happens when no id is stored or there is no parent.
     */
    private fun updateFilterCardStatus() {
        val filterCardId = getAacsdkViewModel()?.filteredCardId
        if (filterCardId != null) {
            viewModel.saveFilterByIdRequested(
                id = filterCardId,
                limit = getAacsdkViewModel()?.filteredLimit ?: 1,
            )
        }
    }

    // region Lifecycle override methods

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both view models are created here, before onCreate, because onCreate and onCreateView
        // already call isMultiCardFeed and read the container and theme. Their parameters come
        // from the parent view model and are null when there is no parent.
        val analyticsVM: CardFeedAnalyticsViewModel by viewModel {
            parametersOf(getAacsdkViewModel()?.aacStreamContainer)
        }
        analyticsViewModel = analyticsVM
        val vM: CardFeedViewModel by viewModel {
            parametersOf(getAacsdkViewModel()?.aacStreamContainer, getAacsdkViewModel()?.themeManager)
        }
        viewModel = vM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container itself.
        _binding = ActionCardFeedBinding.inflate(inflater, container, false)
        // The inner feed layout is inflated into feedContainer and attached at once, so its views
        // become part of the outer binding's hierarchy.
        feedBinding =
            if (isMultiCardFeed()) {
                ActionCardFeedMultiBinding.inflate(inflater, getBinding().feedContainer, true)
            } else {
                ActionCardFeedSingleBinding.inflate(inflater, getBinding().feedContainer, true)
            }
        if (!isMultiCardFeed()) {
            // canScrollVertically reads the container configuration on every call. A change to
            // verticalScrollingEnabled therefore takes effect without replacing the layout
            // manager.
            getFeedRecyclerView()?.layoutManager =
                object :
                    LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return viewModel.aacStreamContainer.configuration.verticalScrollingEnabled
                    }
                }
        }
        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only single-card feeds get a menu button handler. It opens the modal overlay, whose
        // result comes back through onActivityResult.
        val toastActionClickHandler: ((Card) -> Unit)? =
            if (!isMultiCardFeed()) {
                { startModalActionOverlayActivity(it) }
            } else {
                null
            }
        // The activity-level toast holder is needed only when toasts are enabled, because both
        // toast functions return early otherwise.
        if (!isMultiCardFeed() && viewModel.aacStreamContainer.toastMessagesEnabled) {
            addSingleCardToastViewHolderToParentActivity(viewModel.themeManager)
        }
        val apiService: ApiService by inject()
        val picasso: Picasso by inject()
        val sdkHolder: AACSdkHolder by inject()
        // The renderer must exist before the adapter, which takes it, and before
        // registerEventHandlers, which registers on it.
        renderer =
            ComponentLayoutRenderer(
                requireContext(),
                false,
                viewModel.themeManager,
                api = apiService,
                picasso = picasso,
                embeddedFonts = sdkHolder.getEmbeddedFonts(),
            )
        val actionHandler =
            object : ActionCardListActionHandler {
                override fun onDismiss(
                    card: Card,
                    isSwipe: Boolean,
                ) {
                    val source = if (isSwipe) ActionSource.swipeMenu else ActionSource.overflowMenu
                    dismissCard(card, source)
                }

                override fun onSnooze(
                    card: Card,
                    isSwipe: Boolean,
                ) {
                    val source = if (isSwipe) ActionSource.swipeMenu else ActionSource.overflowMenu
                    startSnoozeActivity(card, source)
                }

                override fun onCardVote(
                    card: Card,
                    isPositiveVote: Boolean,
                ) {
                    if (isPositiveVote) {
                        sendPositiveFeedback(card, ActionSource.overflowMenu)
                    } else {
                        startFeedbackActivity(card, ActionSource.overflowMenu)
                    }
                }

                // Drops the card from the submitted list by instance id first, then deletes it in
                // the view model. The row therefore leaves the list without waiting for the view
                // model to react.
                override fun onSubmitComplete(card: Card) {
                    // Remove the card from the list
                    val currentListSubmitted =
                        adapter.currentList
                            .filterNot { it.instance.id == card.instance.id }
                    adapter.submitList(currentListSubmitted)
                    viewModel.deleteCard(card.instance.id)
                }
            }
        adapter =
            ActionCardListAdapter(
                renderer = renderer,
                actionHandler = actionHandler,
                aacStreamContainer = viewModel.aacStreamContainer,
                onMenuButtonPress = toastActionClickHandler,
                onBindFirstView = FirstItemUpdateAction(viewModel),
                onEmptyTheme = EmptyThemeAction(viewModel),
            )
        // Stable ids let the RecyclerView keep each card's row views matched across list updates.
        adapter.setHasStableIds(true)
        registerEventHandlers()
        // Runs only after the renderer handlers and the adapter are in place.
        viewModel.onCreate()
    }

    /**
     * Each of the three renderer event names goes to a new UIEventHandler, which dispatches on
     * component type. Event names not registered here never reach the handler.
     */
    private fun registerEventHandlers() {
        renderer
            .registerEventHandler(
                "click",
            ) { event -> UIEventHandler().handleEvent(event) }
        renderer
            .registerEventHandler(
                "videoPlayed",
            ) { event -> UIEventHandler().handleEvent(event) }
        renderer
            .registerEventHandler(
                "videoCompleted",
            ) { event -> UIEventHandler().handleEvent(event) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Single-card feeds hand their list to enableSingleCardView. A multi-card feed with the
        // header disabled switches to the layout without it.
        if (!isMultiCardFeed()) {
            getFeedRecyclerView()?.let { getBinding().enableSingleCardView(it) }
        } else if (!viewModel.aacStreamContainer.cardListHeaderEnabled) {
            getBinding().enableMulticardViewWithoutHeader()
        }

        if (isMultiCardFeed()) {
            // A custom header view is used first, but a customHeader value, when set, replaces it.
            // When neither is set, headerAdapter stays null and the list has no header row.
            val headerView = viewModel.aacStreamContainer.customHeaderView.get()
            if (headerView != null) {
                headerAdapter = CardFeedHeaderAdapter(headerView)
            }
            viewModel.aacStreamContainer.customHeader?.let {
                headerAdapter = CardFeedHeaderAdapter(it)
            }
        }
        setupAdapters()
        // The try-again text prefers the container's title, then the string resource, then an
        // empty string. If theme application throws EmptyThemeException, the view model is told,
        // and observers are still set up afterwards.
        try {
            val tryAgainButtonText =
                viewModel.aacStreamContainer.tryAgainButtonTitle
                    ?: context?.getString(R.string.aac_try_again)
                    ?: ""
            getBinding().applyTheme(
                adapter,
                getSwipeRefreshLayout(),
                isMultiCardFeed(),
                viewModel,
                tryAgainButtonText,
            )
        } catch (e: EmptyThemeException) {
            viewModel.onEmptyTheme()
        }
        initObservers()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        val typedValue = TypedValue()
        val theme = requireContext().theme
        theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
    }

    override fun onResume() {
        super.onResume()
        // Layouts are first told they are shown again, then the local feed is refreshed if needed.
        // Visible cards are reported next, and finally any stored filter is reapplied.
        cardLayoutsOnReappear()
        viewModel.refreshLocalFeedIfNeeded()
        triggerCardStreamDisplayedForVisibleCards()
        updateFilterCardStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every reference tied to the old view hierarchy. getBinding throws from here until
        // the next onCreateView.
        getFeedRecyclerView()?.adapter = null
        concatAdapter = null
        footerAdapter = null
        headerAdapter = null
        feedBinding = null
        _binding = null
        onGlobalLayoutListener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Lets analytics know whether the feed is currently hidden, so seen-card reporting can
        // follow it.
        analyticsViewModel.onFeedHiddenChanged(hidden)
    }

    // endregion

    /**
     * Marks the card with the given instance id as completed and shows the success toast.
     **/
    private fun onPendingCompletionCard(instanceId: Any?) {
        // Does nothing if the card is no longer in the submitted list. A custom completed message
        // from the view model overrides the built-in one.
        val cardPendingCompletion =
            adapter.currentList.firstOrNull { it.instance.id == instanceId }
        if (cardPendingCompletion != null) {
            changeCardState(cardPendingCompletion, CardState.SingleStepCompleted)
            var message = context?.getString(R.string.aac_submit_successful)
            viewModel.getCardCompletedMessage()?.let {
                message = it
            }
            showSuccessToast(message)
            viewModel.onPendingCompletionProcessed()
        }
    }

    private fun showLoadTheme() {
        getAacsdkViewModel()?.onLoadThemeRequested()
    }

    private fun dismissCard(
        card: Card,
        dismissSwipe: ActionSource,
    ) {
        // The card shows its in-progress state at once. onDismissCard later moves it to Dismissed,
        // or back to Active on failure.
        changeCardState(card, CardState.Dismissing)
        viewModel.dismissCard(
            card = card,
            source = dismissSwipe,
        )
    }

    private fun snoozeCard(
        card: Card,
        source: ActionSource,
        snoozeUntil: LocalDateTime,
    ) {
        adapter.getCardPosition(card.instance.id)
        // The card shows Snoozing until onSnoozeResult handles the outcome, which removes it on
        // success or restores Active on failure.
        changeCardState(card, CardState.Snoozing)
        viewModel.snoozeCard(
            card = card,
            source = source,
            snoozeDateTime = snoozeUntil,
        )
    }

    private fun sendPositiveFeedback(
        card: Card,
        source: ActionSource,
    ) {
        // Analytics receives the card's list position. A positive vote needs no extra screen, so
        // the toast is shown right away.
        analyticsViewModel.onCardVoteUp(
            card,
            source,
            adapter.getCardPosition(card.instance.id),
        )
        viewModel.onCardVoteUp()
        showFeedbackToast()
    }

    private fun sendNegativeFeedback(
        card: Card,
        source: ActionSource,
        feedbackType: FeedbackType,
        feedbackDetail: String?,
    ) {
        // The feedback type and optional detail come from the feedback screen's result, and both
        // are passed to analytics with the card's position.
        analyticsViewModel.onCardVoteDown(
            card,
            source,
            adapter.getCardPosition(card.instance.id),
            feedbackType,
            feedbackDetail,
        )
        viewModel.onCardVoteDown()
        showFeedbackToast()
    }

    private fun showFeedbackToast() {
        val defaultMessage = getString(R.string.aac_feedback_received)
        val message =
            viewModel.getCardFeedbackMessage()
                ?: defaultMessage
        showSuccessToast(message)
    }

    /**
     * Returns a one-element view of the list, or a new empty list when there are no cards.
     */
    private fun getFirstCardInFeed(cards: List<Card>): List<Card> =
        if (cards.isEmpty()) ArrayList<Card>() else cards.subList(0, 1)

    /**
     * Searches only the cards currently submitted to the adapter, so a card that was filtered out
     * or removed returns null.
     */
    private fun cardByInstanceId(instance: String) = adapter.currentList.firstOrNull { it.instance.id == instance }

    private fun changeCardState(
        card: Card,
        newState: CardState,
    ) {
        // indexOf relies on Card equality. The new state is sent as a change payload so the bound
        // row can update in place, and a card not in the list is ignored.
        val index = adapter.currentList.indexOf(card)
        if (index > -1) {
            adapter.notifyItemChanged(index, newState)
        }
    }

    private fun onChangeUiStateEvent(uiStateEvent: CardFeedEvent.ChangeUIState) {
        // Only the empty and non-empty feed states carry a filter flag. Every other state counts
        // as unfiltered.
        val areCardsFiltered = when (val state = uiStateEvent.state) {
            is CardFeedFragmentUIState.EmptyFeed -> state.areCardsFiltered
            is CardFeedFragmentUIState.NonEmptyFeed -> state.areCardsFiltered
            else -> false
        }
        val isRequestJob = uiStateEvent.state.requiresCardFeedUpdate
        // The list is resubmitted only for states that ask for it, and this happens before the
        // binding applies the new state.
        if (isRequestJob) {
            onFeedUpdated(areCardsFiltered)
        }
        _binding?.changeUIState(
            shouldUpdate = isMultiCardFeed(),
            state = uiStateEvent.state,
            swipeRefreshLayout = getSwipeRefreshLayout(),
            messageForState = getStateString(uiStateEvent.state),
        )
    }

    /**
     * Both error kinds restore the card to Active and offer a retry that repeats dismissCard with
     * the original source. They differ only in the message shown.
     */
    private fun onDismissCard(result: CardOperationResult) {
        when (result) {
            is CardOperationResult.Success -> {
                changeCardState(result.card, CardState.Dismissed)
                var message = context?.getString(R.string.aac_dismiss_successful)
                viewModel.getCardDismissMessage()?.let {
                    message = it
                }
                showSuccessToast(message)
            }
            is CardOperationResult.DataError -> {
                changeCardState(result.card, CardState.Active)
                val message =
                    context?.getString(R.string.aac_could_not_dismiss)
                        ?: ""
                showErrorToast(message) {
                    dismissCard(
                        card = result.card,
                        dismissSwipe = result.source,
                    )
                }
            }
            is CardOperationResult.NetworkError -> {
                changeCardState(result.card, CardState.Active)
                val message =
                    context?.getString(R.string.aac_no_network) ?: ""
                showErrorToast(message) {
                    dismissCard(
                        card = result.card,
                        dismissSwipe = result.source,
                    )
                }
            }
        }
    }

    private fun onSendCardResponse(event: CardFeedEvent.SendCardResponse) {
        when (val result = event.result) {
            is CardOperationResult.Success -> {
                changeCardState(event.card, CardState.Completed)
                var message =
                    context?.getString(R.string.aac_submit_successful)
                viewModel.getCardCompletedMessage()?.let {
                    message = it
                }
                showSuccessToast(message)
                // A payload takes precedence: when present, it goes to the container's submit
                // handler and the URL is ignored. Otherwise a non-empty postSubmissionUrl opens
                // with ACTION_VIEW, and if starting it fails, for example because no app handles
                // it, the error is only logged.
                if (event.actionPayload != null) {
                    viewModel.aacStreamContainer.submitButtonWithPayloadActionHandler.invoke(
                        AACCardCustomAction(
                            cardInstanceId = event.card.instance.id,
                            streamContainerId = getStreamContainerId(),
                            actionPayload = event.actionPayload,
                        ),
                    )
                    analyticsViewModel.onPayloadTriggered(
                        card = event.card,
                        position = adapter.getCardPosition(event.card.instance.id),
                        payload = event.actionPayload,
                    )
                } else if (event.postSubmissionUrl != null && event.postSubmissionUrl!!.isNotEmpty()) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.postSubmissionUrl))
                        analyticsViewModel.onActionView(
                            card = event.card,
                            position = adapter.getCardPosition(event.card.instance.id),
                            action = event.postSubmissionUrl!!,
                        )
                        startActivity(intent)
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }

            is CardOperationResult.DataError -> {
                // A failed send returns the card to Active. The retry action carries the original
                // event, so the same response is sent again.
                changeCardState(event.card, CardState.Active)
                val message =
                    context?.getString(R.string.aac_could_not_submit)
                        ?: ""
                showErrorToast(message, SendResponseRetryAction(event, this))
            }

            is CardOperationResult.NetworkError -> {
                changeCardState(event.card, CardState.Active)
                val message =
                    context?.getString(R.string.aac_no_network) ?: ""
                showErrorToast(message, SendResponseRetryAction(event, this))
            }

            else -> {}
        }
    }

    /**
     * Removing the old listener before adding the new one keeps at most one layout listener from
     * this fragment on the tree.
     */
    private fun addSizeObserverToViewTree() {
        getFeedRecyclerView()?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        onGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                newUpdateViewSize()
            }
        getFeedRecyclerView()?.let { listView ->
            listView.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    private fun onFeedUpdated(areCardFiltered: Boolean) {
        // The filtered cards are used only when filtering is on and a filtered list exists.
        // Otherwise the full card list is used.
        var updatedCardList =
            if (areCardFiltered && viewModel.filteredCards != null) {
                viewModel.filteredCards ?: emptyList()
            } else {
                viewModel.getCards()
            }
        if (isMultiCardFeed()) {
            // Only enable nested scrolling when more than 1 card is expected.
            getFeedRecyclerView()?.isNestedScrollingEnabled = true
            // The footer is shown only when there is at least one card.
            footerAdapter?.footerState = updatedCardList.isNotEmpty()
        } else {
            // A single card feed only shows the first card
            if (updatedCardList.isNotEmpty()) {
                updatedCardList = listOf(updatedCardList.first())
            }
            // Do not scroll a single card...
            getFeedRecyclerView()?.isNestedScrollingEnabled = false
        }
        // Clearing the pool makes every row get a new view holder after resubmission, instead of
        // reusing views of earlier cards.
        getFeedRecyclerView()?.recycledViewPool?.clear()
        adapter.submitList(updatedCardList)
        // When filtered, analytics receives the full stream size and the visible count. For
        // example, 5 cards filtered down to 1 gives streamLength 5 and visibleItems 1.
        if (areCardFiltered) {
            analyticsViewModel.onFilterEnabled(
                streamLength = viewModel.getCards().size,
                visibleItems = updatedCardList.size,
            )
        } else {
            analyticsViewModel.onFilterDisabled()
            analyticsViewModel.onAdapterUpdated(viewModel.getCards().size)
        }
        // Set before the delayed report so the visibility check is allowed to run. The 200 ms
        // delay lets the new list lay out first.
        firstLoadCompleted = true
        getFeedRecyclerView()?.postDelayed(
            { triggerCardStreamDisplayedForVisibleCards() },
            200,
        )
        // The parent view model is told the feed has been shown after each list submission.
        getAacsdkViewModel()?.onCardFeedDisplayed()
    }

    fun triggerCardStreamDisplayedForVisibleCards(resetVisibility: Boolean = false) {
        if (firstLoadCompleted) {
            // With resetVisibility, cards already seen are forgotten and the feed is marked
            // visible. The report that follows then counts them again, as happens after returning
            // from another screen.
            if (resetVisibility) {
                analyticsViewModel.resetSeenState()
                analyticsViewModel.onFeedHiddenChanged(false)
            }
            analyticsViewModel.onStreamDisplayed()
            try {
                val recyclerView = getFeedRecyclerView()
                val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
                val numberOfCardsDisplayed = layoutManager?.childCount ?: 0
                val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val headerCount = headerAdapter?.itemCount ?: 0

                val items = mutableListOf<Card>()
                val positions = mutableListOf<Int>()
                // Layout positions include a header row, so subtracting headerCount turns them
                // into card indexes. Example: first visible position 0, 3 children and one header
                // give i = 0, 1, 2 and indexes -1, 0, 1; -1 is skipped, so cards 0 and 1 are
                // reported. Footer rows fall past the end of the list and are skipped the same
                // way. Any exception, such as a layout manager that is not linear, is swallowed.
                for (i in firstPosition until numberOfCardsDisplayed + firstPosition) {
                    adapter.currentList.getOrNull(i - headerCount)?.let {
                        items.add(it)
                        positions.add(i - headerCount)
                    }
                }
                analyticsViewModel.markCardsDisplayed(items, positions)
            } catch (_: Exception) {
            }
        }
    }

    private fun onSnoozeResult(result: CardOperationResult) {
        // Without a snooze time, no outcome is handled, success included.
        val snoozeUntil = result.snoozeDateTime ?: return
        when (result) {
            is CardOperationResult.DataError -> {
                changeCardState(result.card, CardState.Active)
                val message =
                    context?.getString(R.string.aac_could_not_snooze)
                        ?: ""

                showErrorToast(message) {
                    snoozeCard(result.card, result.source, snoozeUntil)
                }
            }

            is CardOperationResult.NetworkError -> {
                changeCardState(result.card, CardState.Active)
                val message =
                    context?.getString(R.string.aac_no_network) ?: ""
                showErrorToast(message) {
                    snoozeCard(result.card, result.source, snoozeUntil)
                }
            }

            is CardOperationResult.Success -> {
                val format =
                    if (snoozeUntil.toLocalDate().isAfter(LocalDate.now())) {
                        DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a")
                    } else {
                        DateTimeFormatter.ofPattern("h:mm a")
                    }
                val snoozedTimeStr = snoozeUntil.format(format)

                // The card is removed from the submitted list before its state is changed to
                // Snoozed.
                adapter.let { adapter ->
                    adapter.submitList(
                        adapter.currentList
                            .filterNot { it.instance.id == result.card.instance.id },
                    )
                }

                changeCardState(result.card, CardState.Snoozed)

                // A custom snooze message is shown as it is, without the time. The built-in string
                // gets the formatted time inserted.
                if (viewModel.getCardSnoozeMessage() == null) {
                    showSuccessToast(
                        context?.getString(
                            R.string.aac_snooze_successful,
                            snoozedTimeStr,
                        ),
                    )
                } else {
                    showSuccessToast(message = viewModel.getCardSnoozeMessage())
                }
            }

            else -> {}
        }
    }

    private fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return if (feedBinding is ActionCardFeedMultiBinding) {
            (feedBinding as ActionCardFeedMultiBinding).swipeRefresh
        } else {
            null
        }
    }

    /**
     * Returns null when the binding is absent or of a different kind than isMultiCardFeed expects,
     * which is why callers use safe calls throughout.
     */
    internal fun getFeedRecyclerView(): RecyclerView? {
        return if (isMultiCardFeed()) {
            (getFeedBinding() as? ActionCardFeedMultiBinding)?.feed
        } else {
            (getFeedBinding() as? ActionCardFeedSingleBinding)?.recyclerView
        }
    }

    private fun updateViewSize() {
    }

    private fun newUpdateViewSize() {
        // Only single-card feeds report their size, and only when the container has an
        // onChangeCardSize callback. Zero cards gives (0, 0); one card gives the first row's
        // height and width, or the root view's if that row has no holder yet. More cards give (-1,
        // -1), which is never reported.
        if (isMultiCardFeed()) return
        val triggerHeight = viewModel.aacStreamContainer.onChangeCardSize ?: return
        val count = getAdapterItemCount()

        val size: Pair<Int, Int> =
            when (count) {
                0 -> Pair(0, 0)
                1 -> {
                    val it = getFeedRecyclerView()?.findViewHolderForLayoutPosition(0)
                    val view = it?.itemView ?: getFeedRecyclerView()?.rootView
                    Pair(view?.height ?: 0, view?.width ?: 0)
                }
                else -> Pair(-1, -1)
            }

        // Reports only when the height has changed since the last report. Example: with (0, 0)
        // stored, a card laid out at height 400 calls the callback with 400 and its width and
        // stores that pair. A later layout at height 400 calls nothing.
        if (size.first != -1 && size.first != viewModel.previousFirstCardSize.first) {
            triggerHeight.invoke(size.first, size.second)
            viewModel.previousFirstCardSize = size
        }
    }

    /**
     * Counts the card adapter's rows, minus one when a footer message is set, the feed is
     * multi-card and there is at least one row; for example, 3 becomes 2. Any exception, such as
     * the adapter not yet being initialised, gives 0.
     */
    private fun getAdapterItemCount(): Int {
        return try {
            adapter.itemCount.let{count ->
                var index = count
                if (viewModel.aacStreamContainer.cardListFooterMessage != null && isMultiCardFeed() && count > 0) {
                    index -= 1
                }
                index
            }
        } catch (ex: Exception) {
            0
        }
    }

    /**
     * Swipe-triggered errors always use the built-in strings, while full-screen errors prefer the
     * container's own messages. Any state that is not an error gets an empty string.
     */
    private fun getStateString(state: CardFeedFragmentUIState): String {
        val noNetworkError =
            viewModel.aacStreamContainer.noInternetMessage
                ?: activity?.getString(R.string.aac_no_network)
                ?: ""
        val genericError =
            viewModel.aacStreamContainer.apiErrorMessage
                ?: activity?.getString(R.string.aac_could_not_load_message)

        val errorMessage =
            when (state) {
                is CardFeedFragmentUIState.DataErrorOnSwipe -> {
                    activity?.getString(R.string.aac_could_not_load_message)
                        ?: ""
                }
                is CardFeedFragmentUIState.DataError -> genericError ?: ""
                is CardFeedFragmentUIState.NetworkErrorOnSwipe -> {
                    activity?.getString(R.string.aac_no_network) ?: ""
                }
                is CardFeedFragmentUIState.NetworkError -> noNetworkError
                else -> ""
            }
        return errorMessage
    }

    private fun getStreamContainerId(): String = viewModel.getStreamContainerId()

    private fun onFilterByIdRequested(
        id: String,
        limit: Int,
    ) {
        viewModel.onFilterByIdRequested(id, limit)
    }

    private fun setupAdapters() {
        // The combined list runs header, cards, footer, with any missing part left out.
        if (isMultiCardFeed()) {
            val footerText = viewModel.aacStreamContainer.cardListFooterMessage
            if (!footerText.isNullOrEmpty()) {
                footerAdapter =
                    CardFeedFooterAdapter(footerText = footerText, theme = renderer.theme)
            }
            val header = headerAdapter
            val footer = footerAdapter
            val adapters =
                when {
                    header != null && footer != null -> {
                        arrayOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>(
                            header,
                            adapter,
                            footer,
                        )
                    }

                    header == null && footer != null -> {
                        arrayOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>(
                            adapter,
                            footer,
                        )
                    }

                    header != null -> {
                        arrayOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>(
                            header,
                            adapter,
                        )
                    }

                    else -> {
                        // With neither a header nor a footer, no ConcatAdapter is built, and the
                        // plain card adapter is set below.
                        null
                    }
                }

            // Apply the adapters to the RecyclerView
            adapters?.let { a -> concatAdapter = ConcatAdapter(*a) }
            getFeedRecyclerView()?.adapter = concatAdapter
        }

        // Single-card feeds, and multi-card feeds without extras, get the card adapter directly.
        // It is not set again if it is already there.
        if (concatAdapter == null && getFeedRecyclerView()?.adapter != adapter) {
            getFeedRecyclerView()?.adapter = adapter
        }
    }

    private fun showSuccessToast(message: String?) {
        // Nothing is shown when toasts are disabled. A multi-card feed uses the toast in its own
        // binding, and a single-card feed uses the one added to the activity in onCreate.
        if (!viewModel.aacStreamContainer.toastMessagesEnabled) return
        val toast =
            if (isMultiCardFeed()) {
                getBinding().infoToast
            } else {
                requireActivity().findViewById<AACToastActionView>(R.id.aac_single_card_toast_view)!!
            }
        toast.setInfoText(message ?: "")
        // Clearing the action text leaves a plain message, even if an earlier error toast set a
        // retry label on the same view.
        toast.setActionText(null)
        toast.show()
    }

    private fun showErrorToast(
        message: String,
        action: () -> Unit = {},
    ) {
        if (!viewModel.aacStreamContainer.toastMessagesEnabled) return
        val toast =
            if (isMultiCardFeed()) {
                getBinding().infoToast
            } else {
                requireActivity().findViewById<AACToastActionView>(R.id.aac_single_card_toast_view)!!
            }
        // The retry button runs the given action. With the default empty action, pressing it does
        // nothing.
        toast.setActionClickHandler { action() }
        toast.setInfoText(message)
        toast.setActionText(context?.getString(R.string.aac_try_again))
        toast.show()
    }

    // region Event Handlers
    inner class UIEventHandler : EventCallback {
        /**
         * Every target is read as button attributes first, and image and video targets are read
         * again as media attributes. Video events split on the event name: a click opens the
         * player, while played and completed only send analytics. Unknown component types are
         * ignored.
         */
        override fun handleEvent(event: Event) {
            val attributes = event.targetAttributes
            val targetAttributes = ButtonComponentAttributes(attributes)
            when (event.componentType) {
                "submitButton" -> onSubmitButtonPressed(targetAttributes)
                "linkButton" -> onLinkButtonPressed(targetAttributes)
                "image" -> onViewFullSizeImage(MediaAttributes(event.targetAttributes))
                "video" -> {
                    when (event.type) {
                        "click" -> onViewFullSizeVideo(MediaAttributes(event.targetAttributes))
                        "videoPlayed" -> triggerInlineVideoAnalyticsEvent(VideoEventType.VIDEO_PLAYED, event.targetAttributes)
                        "videoCompleted" -> triggerInlineVideoAnalyticsEvent(VideoEventType.VIDEO_COMPLETED, event.targetAttributes)
                    }
                }
                "voteUpButton" -> onVoteUpButtonPressed(targetAttributes)
                "voteDownButton" -> onVoteDownButtonPressed(targetAttributes)
                "snoozeButton" -> onSnoozeButtonPressed(targetAttributes)
                "dismissButton" -> onDismissButtonPressed(targetAttributes)
            }
        }

        private fun onSubmitButtonPressed(attributes: ButtonComponentAttributes) {
            // Copy the card's response, add the button's values and validate the layout before sending.
            val response = renderer.getCardResponseById(attributes.cardInstanceId).copy()
            response.responseValues.putAll(attributes.values)
            val layout = adapter.cardLayoutForCardInstanceId(attributes.cardInstanceId)
            // Nothing is sent if no layout is found for the card or if the layout's validation
            // fails.
            if (layout?.performValidation() == true) {
                sendResponse(
                    cardId = attributes.cardInstanceId,
                    response = response,
                    submissionValue = attributes.url,
                    submissionValueComponents = attributes.action,
                )
            }
        }

        /**
         * Marks the card as Completing and passes the response to the view model. The outcome
         * returns as a SendCardResponse event handled by onSendCardResponse. A card missing from
         * the list sends nothing, and any exception is logged.
         */
        private fun sendResponse(
            cardId: String,
            response: CardResponse,
            submissionValue: String? = null,
            submissionValueComponents: Map<String, String>? = null,
        ) {
            try {
                val card = cardByInstanceId(cardId)
                card?.let {
                    changeCardState(it, CardState.Completing)
                    viewModel.sendResponse(it, response, submissionValue, submissionValueComponents)
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        private fun onVoteUpButtonPressed(attributes: ButtonComponentAttributes) {
            val card =
                cardByInstanceId(attributes.cardInstanceId)
                    ?: return
            sendPositiveFeedback(card, ActionSource.cardButton)
        }

        private fun onVoteDownButtonPressed(attributes: ButtonComponentAttributes) {
            val card =
                cardByInstanceId(attributes.cardInstanceId)
                    ?: return
            startFeedbackActivity(card, ActionSource.cardButton)
        }

        private fun onSnoozeButtonPressed(attributes: ButtonComponentAttributes) {
            val card =
                cardByInstanceId(attributes.cardInstanceId)
                    ?: return
            if (attributes.snoozePeriod != null) {
                // If it has a snooze period on it, snooze automatically otherwise, launch the snooze activity
                val now = LocalDateTime.now()
                val snoozeDate = attributes.snoozePeriod!!.addedToDate(now)
                // A period that does not move the time past now, such as zero, snoozes nothing.
                if (snoozeDate.isAfter(now)) {
                    snoozeCard(card, ActionSource.cardButton, snoozeDate)
                }
            } else {
                startSnoozeActivity(card, ActionSource.cardButton)
            }
        }

        private fun onDismissButtonPressed(attributes: ButtonComponentAttributes) {
            val card =
                cardByInstanceId(attributes.cardInstanceId)
                    ?: return
            dismissCard(card, ActionSource.cardButton)
        }

        /**
         * A payload takes precedence over a layout id, which takes precedence over a URL. The
         * payload goes to the container's handler even when the card is not in the list, but the
         * subview opens only for a listed card. The URL opens with ACTION_VIEW, and failures to
         * start it are logged.
         */
        private fun onLinkButtonPressed(attributes: ButtonComponentAttributes) {
            val layoutId = attributes.layoutId
            val action = attributes.action
            val url = attributes.url
            val card = adapter.currentList.firstOrNull { it.instance.id == attributes.cardInstanceId }
            if (action != null) {
                viewModel.aacStreamContainer.linkButtonWithPayloadActionHandler.invoke(
                    AACCardCustomAction(
                        cardInstanceId = attributes.cardInstanceId,
                        streamContainerId = getStreamContainerId(),
                        actionPayload = action,
                    ),
                )
                analyticsViewModel.onPayloadTriggered(
                    card = card,
                    position = adapter.getCardPosition(attributes.cardInstanceId),
                    payload = action,
                )
            } else if (layoutId != null) {
                card?.let {
                    startCardSubviewActivity(it, attributes.runtimeVariables, layoutId)
                }
            } else if (url.isNotEmpty()) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    analyticsViewModel.onActionView(
                        card = card,
                        position = adapter.getCardPosition(attributes.cardInstanceId),
                        action = url,
                    )
                    requireContext().startActivity(intent)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        private fun onViewFullSizeImage(attributes: MediaAttributes) {
            // Invalid URLs are ignored, and so are cards that are not in the submitted list.
            if (!URLUtil.isValidUrl(attributes.src)) return
            val card =
                cardByInstanceId(attributes.cardInstanceId)
                    ?: return
            val intent =
                MediaActivity.makeIntent(
                    context = requireContext(),
                    cardFeedContext = getCardFeedContext(card, ActionSource.cardButton),
                    props = attributes,
                )
            startActivity(intent)
        }

        /**
         * Uses the same checks as the image viewer, but opens the video player as the top view.
         */
        private fun onViewFullSizeVideo(attributes: MediaAttributes) {
            if (!URLUtil.isValidUrl(attributes.src)) return
            val card =
                cardByInstanceId(attributes.cardInstanceId)
                    ?: return
            val intent =
                VideoPlayerActivity.makeIntent(
                    context = requireContext(),
                    cardFeedContext = getCardFeedContext(card, ActionSource.cardButton),
                    props = attributes,
                    isTopView = true,
                )
            startActivity(intent)
        }

        private fun triggerInlineVideoAnalyticsEvent(
            eventType: VideoEventType,
            attributes: ComponentAttributes,
        ) {
            val card =
                cardByInstanceId(attributes.cardInstanceId)
            // A card not in the list reports an empty status. Any event type other than
            // VIDEO_PLAYED is reported as completed.
            val state = card?.instance?.status ?: ""
            val placementIndex = adapter.getCardPosition(attributes.cardInstanceId)
            val payload = MediaAttributes(attributes)
            if (eventType === VideoEventType.VIDEO_PLAYED) {
                analyticsViewModel.onInlineVideoPlayed(
                    mediaAttributes = payload,
                    cardStatus = state,
                    position = placementIndex,
                )
            } else {
                analyticsViewModel.onInlineVideoCompleted(
                    mediaAttributes = payload,
                    cardStatus = state,
                    position = placementIndex,
                )
            }
        }
    }

    /**
     * Tells the shared renderer that the card layouts are shown again, after a resume or a return
     * from another screen.
     */
    private fun cardLayoutsOnReappear() {
        adapter.renderer.onReappear()
    }

    /**
     * Lets callers outside the fragment ask the view model to refresh runtime variables.
     */
    fun refreshVariables() {
        viewModel.onRefreshVariablesRequested()
    }

    // endregion

    companion object {
        /**
         * These must equal the literal codes passed to startActivityForResult in the start
         * functions above.
         */
        private const val SNOOZE_REQUEST_CODE = 101
        private const val FEEDBACK_REQUEST_CODE = 102
        private const val CARD_OVERLAY_REQUEST_CODE = 100
        private const val CARD_SUBVIEW_REQUEST_CODE = 103
        const val TAG = "com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment"

        @JvmStatic
        fun newInstance(): CardFeedFragment {
            return CardFeedFragment()
        }
    }

    /**
     * Replaces the binding used to find the list and the swipe layout. A binding of the wrong kind
     * makes those lookups return null.
     */
    fun setFeedBinding(feedBinding: ViewBinding?) {
        this.feedBinding = feedBinding
    }

    @Suppress("deprecation")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns from the snooze, feedback and subview screens first tell layouts they are shown
        // again and reset seen state, so visible cards are reported again. A return from the
        // overlay does neither.
        when (requestCode) {
            SNOOZE_REQUEST_CODE -> {
                cardLayoutsOnReappear()
                triggerCardStreamDisplayedForVisibleCards(true)
                Logger.debug("Snooze request code")
                // A cancelled or empty result stops here. The time string is parsed with
                // LocalDateTime's default ISO format.
                val result = SnoozeResult.parseResult(resultCode, data) ?: return
                cardByInstanceId(result.cardId)?.let {
                    snoozeCard(
                        card = it,
                        source = result.source,
                        snoozeUntil = LocalDateTime.parse(result.snoozeDateTime),
                    )
                }
            }

            FEEDBACK_REQUEST_CODE -> {
                cardLayoutsOnReappear()
                triggerCardStreamDisplayedForVisibleCards(true)
                // parseResult is an extension on the result code, brought into scope by with.
                val result = with(FeedbackResult) { resultCode.parseResult(data) } ?: return
                cardByInstanceId(result.cardId)?.let {
                    sendNegativeFeedback(
                        card = it,
                        source = result.source,
                        feedbackType = result.feedbackType,
                        feedbackDetail = result.message,
                    )
                }
            }

            CARD_OVERLAY_REQUEST_CODE -> {
                // The chosen overflow action goes down the same paths as the swipe and card
                // buttons, with overflowMenu as the source. Negative feedback and snooze open
                // their own screens in turn.
                val result = ModalCardActionOverlayResult.parseResult(resultCode, data)
                val card = cardByInstanceId(result.cardId)
                if (card != null) {
                    when (result.actionType) {
                        ModalActionType.feedbackPositive -> {
                            sendPositiveFeedback(card, ActionSource.overflowMenu)
                        }

                        ModalActionType.feedbackNegative -> {
                            startFeedbackActivity(card, ActionSource.overflowMenu)
                        }

                        ModalActionType.snooze -> {
                            startSnoozeActivity(card, ActionSource.overflowMenu)
                        }

                        ModalActionType.dismiss -> {
                            dismissCard(card, ActionSource.overflowMenu)
                        }
                        else -> Unit
                    }
                }
            }

            CARD_SUBVIEW_REQUEST_CODE -> {
                cardLayoutsOnReappear()
                triggerCardStreamDisplayedForVisibleCards(true)
                val result = CardSubviewActivityResult.parseResult(resultCode, data) ?: return
                // Only a submitted subview completes the card here. Every other outcome only
                // refreshes layouts and visibility.
                when (result.cardSubviewResult) {
                    CardSubviewResult.Submitted -> {
                        onPendingCompletionCard(result.cardId)
                    }

                    else -> {}
                }
            }
        }
    }
}
