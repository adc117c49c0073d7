/*
 * Turns the repository's shared command stream into a sorted card list and UI state events for one
 * stream container. cardFeed collects the stream eagerly and keeps the last sorted list. Each
 * command passed to cardFeedUIMayNeedUpdate is mapped, by its result and operation, to a
 * CardFeedEvent sent through postEvent. User actions launch repository calls in coroutines and
 * post the events those calls return. The filter fields are shared state: while filteredCards is
 * non-null, onRefreshRequested returns early and most results are ignored.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.os.Handler
import android.os.Looper
import analytics.db.EventStore
import app.analytics.CardFeedRepository
import app.events.ActionResult
import app.events.Command
import app.events.EventRequest
import app.events.Verdict
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torradex.actioncards.analytics.model.AACSDKObserverEvent
import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.feed.data.model.AACCardEvent
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.data.preferences.ActionCardsPreferences
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.ui.common.BaseViewModel
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer
import global.AACSdkHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * The class also delegates CoroutineScope, but every launch here uses viewModelScope, so that work
 * is cancelled when the view model is cleared.
 */
class CardFeedViewModel(
	val aacStreamContainer: AACStreamContainer,
	val themeManager: ThemeManager,
	private val actionCardsPreferences: ActionCardsPreferences,
	private val cardFeedRepository: CardFeedRepository,
	val dispatcher: CoroutineDispatcher = Dispatchers.IO,
	private val analyticsDao: EventStore,
) : BaseViewModel<CardFeedEvent>(), CoroutineScope by CoroutineScope(Dispatchers.Main + SupervisorJob()) {

	/**
	 * refreshLocalFeedIfNeeded reads this flag and then resets it, so setting it to true skips
	 * exactly one local reload.
	 */
	var comeFromSubView = false
	/**
	 * Null means the feed is unfiltered. A non-null list, even an empty one, makes shallUpdateFeed
	 * false.
	 */
	var filteredCards: List<Card>? = null
	/**
	 * This and limitUsedTofilter are only set together by saveFilterByIdRequested.
	 * areCardsFiltered needs both to be non-null.
	 */
	private var idUsedToFilter: String? = null
	private var limitUsedTofilter: Int? = null
	/**
	 * A Failure result sets this and a matching Payload clears it. onRefreshRequested passes its
	 * value to the repository refresh.
	 */
	var inDataErrorState = false
	var previousFirstCardSize: Pair<Int, Int> = Pair(-1, -1)

	/**
	 * Uses postValue because the flow may deliver a failure off the main thread.
	 */
	private val _liveRequestFailedAnalyticsEvents = MutableLiveData<EventRequest>()
	val liveRequestFailedAnalyticsEvents: LiveData<EventRequest> = _liveRequestFailedAnalyticsEvents

	private val _resultFlow: SharedFlow<Command> = cardFeedRepository.cardFeedState()
	val resultFlow: SharedFlow<Command> = _resultFlow

	// Keeps the last sorted feed and re-emits it for results that carry no cards
	@Suppress("UNCHECKED_CAST")
	val cardFeed: StateFlow<List<Card>?> =
		flow {
			// Holds the last sorted list for this collection. With SharingStarted.Eagerly there is
			// a single collection for the lifetime of viewModelScope.
			var feed: List<Card>? = null
			_resultFlow
				.filter { h ->
					h.destination.matches(aacStreamContainer)
				}
				.collect { h ->
					feed = h.result.let { f ->
						when {
							// Idle keeps the previous list rather than clearing it.
							f is ActionResult.Idle -> { feed }
							// Sorts by ascending priority, with ties broken by newest
							// lastCardActiveTime first. Example: priorities 2, 1, 1 with active
							// times t1 < t2 give the priority-1 card at t2, then the one at t1,
							// then the priority-2 card. A null value sets feed to null.
							f is ActionResult.Payload<*> -> {
								(f.value as List<Card>?)?.toMutableList()?.sortedWith(
									compareBy<Card> { it.metadata.priority }
										.thenByDescending { it.metadata.lastCardActiveTime }
								)
							}
							// A failure is reported to the LiveData and to the global observer,
							// but the old list is kept.
							f is ActionResult.Failure -> {
								_liveRequestFailedAnalyticsEvents.postValue(f.error)
								AACSdkHolder.getInstance().observer?.invoke(
									AACSDKObserverEvent.fromRequestFailedEvent(f.error)
								)
								feed
							}
							else -> feed
						}
					}
					// Emits after every matching command. StateFlow drops a value equal to the
					// current one.
					emit(feed)
				}
		}
			.stateIn(
				viewModelScope,
				SharingStarted.Eagerly,
				null
			)

	private fun areCardsFiltered() = idUsedToFilter != null && limitUsedTofilter != null

	/**
	 * Always uses Verdict.Approved, so failures show full-screen errors only when there is no feed
	 * yet.
	 */
	private fun refreshCardFeed(forceRefresh: Boolean) {
		Logger.debug("🚀 AACSDK CardFeedViewModel - refreshCardFeed")
		viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			cardFeedRepository.refreshCardFeed(aacStreamContainer, forceRefresh, Verdict.Approved, false)
		}
	}

	/**
	 * Uses Verdict.Rejected. updateCardFeedUIState returns without posting for Failure or
	 * Cancelled results with that operation.
	 */
	private fun refreshCardFeedWithLocalData() {
		viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			cardFeedRepository.loadFeed(aacStreamContainer, Verdict.Rejected)
		}
	}

	private fun shallUpdateFeed() : Boolean {
		return filteredCards == null
	}

	private fun startCardFeedUpdatesThroughWebsocketsService() {
		cardFeedRepository.initialize(aacStreamContainer)
	}

	private fun updateCardFeedUIState(h: Command) {

		// Ignores commands meant for other containers.
		if (h.destination.doesNotMatch(aacStreamContainer))
			return

		Logger.debug("💥 CardFeedViewModel.updateCardFeedUIState: ${h.result}")
		// While a filter is saved, each Payload re-runs the filter and posts its state instead of
		// the normal Payload handling.
		if (areCardsFiltered() && h.result is ActionResult.Payload<*>) {
			onFilterByIdRequested(idUsedToFilter!!, limitUsedTofilter!!)
			return
		} else if (!shallUpdateFeed() && h.result !is ActionResult.Success) {
			return
		}

		val res = h.result

		postEvent(
			when {

				// Loading
				res is ActionResult.Idle -> CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.Loading)

				res is ActionResult.Pending -> CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.Reauthenticated)

				// Deletes the stored analytics events that the batch names, then returns without
				// posting a UI event.
				res is ActionResult.EventBatch -> {
					viewModelScope.launch(Dispatchers.IO) {
						analyticsDao.removeEvents(res.eventIds)
					}
					return
				}

				// Data Error (different from network error!)
				res is ActionResult.Failure -> {
					inDataErrorState = true
					when (h.operation) {
						// A normal refresh failure replaces the screen only if no cards have
						// loaded yet. A swipe failure always shows the on-swipe variant.
						Verdict.Approved -> if (cardFeed.value == null) CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.DataError) else return
						Verdict.Accepted -> CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.DataErrorOnSwipe)
						else -> return
					}
				}

				// Network Error
				res is ActionResult.Cancelled -> {
					when (h.operation) {
						Verdict.Approved -> if (cardFeed.value == null) CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.NetworkError) else return
						Verdict.Accepted -> CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.NetworkErrorOnSwipe)
						else -> return
					}
				}

				// Update feed with Payload
				res is ActionResult.Payload<*> -> {
					// A Payload with no message is ignored. The message must equal this
					// container's id.
					when(res.message != null) {
						true -> {
							if(res.message != getStreamContainerId())
								return
							inDataErrorState = false

							val cards = res.value as List<Card>?
							val awaitingFirstCard = actionCardsPreferences.awaitingFirstCard(getStreamContainerId())

							// Both branches post directly with the extra flag set to true and
							// return, so the outer postEvent is not reached.
							when (cards.isNullOrEmpty()) {
								false -> {
									postEvent(CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.NonEmptyFeed(awaitingFirstCard, areCardsFiltered())), true)
									// The posted state carries the awaitingFirstCard value read
									// before this preferences call.
									if(awaitingFirstCard)
										actionCardsPreferences.setAwaitingFirstCard(getStreamContainerId())
									return
								}
								true -> {
									postEvent(CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.EmptyFeed(awaitingFirstCard, areCardsFiltered())), true)
									return
								}
							}
						}
						false -> {
							return
						}
					}
				}

				// Unknown event
				else -> return
			}
		)
	}

	fun cardFeedUIMayNeedUpdate(result: Command) {
		updateCardFeedUIState(result)
	}

	fun deleteCard(cardId: String) {
		viewModelScope.launch(dispatcher + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			cardFeedRepository.deleteCard(
				aacStreamContainer,
				cardId
			)
		}
	}

	/**
	 * If the repository returns another event type, the cast throws and the exception handler logs
	 * it.
	 */
	fun dismissCard(card: Card, source: ActionSource) {
		viewModelScope.launch(dispatcher + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			postEvent(
				cardFeedRepository.dismissCard(
					aacStreamContainer,
					card,
					source
				) as CardFeedEvent.DismissCard
			)
		}
	}

	fun getCardCompletedMessage() = aacStreamContainer.toastCardCompletedMessage

	fun getCardDismissMessage() = aacStreamContainer.toastCardDismissMessage

	fun getCardFeedbackMessage() = aacStreamContainer.toastCardFeedbackMessage

	fun getCardSnoozeMessage() = aacStreamContainer.toastCardSnoozeMessage

	/**
	 * Reads the current StateFlow value, so it returns an empty list before the first payload
	 * arrives.
	 */
	fun getCards() = cardFeed.value ?: emptyList()

	fun getStreamContainerId() = aacStreamContainer.containerId

	fun isMultiCardFeed() = aacStreamContainer.isMultiCardFeed

	fun onCardVoteDown() {
		aacStreamContainer.dispatchCardEvent(AACCardEvent.VotedNotUseful)
	}

	fun onCardVoteUp() {
		aacStreamContainer.dispatchCardEvent(AACCardEvent.VotedUseful)
	}

	override fun onCleared() {
		super.onCleared()
		// Runs after the base cleanup and passes this container's id and instance id to the
		// repository.
		cardFeedRepository.updateCredentials(
			getStreamContainerId(),
			aacStreamContainer.instanceId
		)
	}

	fun onCreate() {
		onFeedUpdateRequested(true)
	}

	fun onEmptyTheme() {
		postEvent(CardFeedEvent.ShowLoadThemeFragment)
	}

	/**
	 * When isResumed is false, the call only logs.
	 */
	fun onFeedUpdateRequested(isResumed: Boolean) {
		if(isResumed)
			refreshCardFeed(isResumed)
		Logger.debug("🚀 AACSDK CardFeedViewModel.onFeedUpdateRequested isResumed: $isResumed")
	}

	/**
	 * Saves the filter first, so later Payloads re-run it through updateCardFeedUIState.
	 */
	fun onFilterByIdRequested(id: String, limit: Int) {
		saveFilterByIdRequested(id, limit)

		// Keeps cards whose instance id equals id, in feed order. Example: ids a, b, a with id a
		// and limit 1 give only the first a card.
		filteredCards = mutableListOf<Card>().also { arrayList ->
			getCards().forEach {
				if(it.instance.id == id) {
					arrayList.add(it)
				}
			}
		}

		postEvent(
			CardFeedEvent.ChangeUIState(
				when {
					// An empty id clears filteredCards, but the saved id is "" rather than null,
					// so areCardsFiltered stays true.
					id.isEmpty() -> {
						filteredCards = null
						if(getCards().isEmpty())
							CardFeedFragmentUIState.EmptyFeed(false, areCardsFiltered())
						else
							CardFeedFragmentUIState.NonEmptyFeed(false, areCardsFiltered())
					}
					// A limit of zero or less keeps every match.
					limit > 0 -> {
						filteredCards = filteredCards?.take(limit)
						when(filteredCards?.isEmpty() == true) {
							true -> CardFeedFragmentUIState.EmptyFeed(false, areCardsFiltered())
							else -> CardFeedFragmentUIState.NonEmptyFeed(false, areCardsFiltered())
						}
					}
					else -> {
						when(filteredCards?.isEmpty() == true) {
							true -> CardFeedFragmentUIState.EmptyFeed(false, areCardsFiltered())
							else -> CardFeedFragmentUIState.NonEmptyFeed(false, areCardsFiltered())
						}
					}
				}
			)
		)
	}

	fun onPendingCompletionProcessed() {
		aacStreamContainer.dispatchCardEvent(AACCardEvent.Submitted)
	}

	fun onRecyclerViewFirstItemUpdate() {
		if (!isMultiCardFeed())
			postEvent(CardFeedEvent.UpdateViewSize)
	}

	/**
	 * The websocket service is started only for a non-swipe refresh when the repository is
	 * inactive. This happens before the filter check, so it still runs while a filter is active.
	 */
	fun onRefreshRequested(isSwipe: Boolean) {
		if (!cardFeedRepository.isActive() && !isSwipe) {
			startCardFeedUpdatesThroughWebsocketsService()
		}
		if (!shallUpdateFeed())
			return
		if (!isSwipe)
			postEvent(CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.Loading))

		viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			// Swipe refreshes use Accepted, so failures show the on-swipe states. Other refreshes
			// use Approved.
			val operation = when (isSwipe) {
				true -> Verdict.Accepted
				false -> Verdict.Approved
			}
			Logger.debug("In dataerror state: $inDataErrorState")
			val success = cardFeedRepository.refreshCardFeed(aacStreamContainer, false, operation, inDataErrorState)
			// When the repository reports false, NoNewCards is posted.
			if (!success)
				postEvent(CardFeedEvent.ChangeUIState(CardFeedFragmentUIState.NoNewCards))
		}
	}

	fun onRefreshVariablesRequested() {
		viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			// Reloads first, then loads with Verdict.Approved, in that order inside one coroutine.
			cardFeedRepository.reloadFeed(aacStreamContainer)
			cardFeedRepository.loadFeed(aacStreamContainer,Verdict.Approved)
		}
	}

	fun onStart() {
		startCardFeedUpdatesThroughWebsocketsService()
	}

	fun refreshLocalFeedIfNeeded() {
		if (!comeFromSubView) {
			refreshCardFeedWithLocalData()
		}
		comeFromSubView = false
	}

	fun saveFilterByIdRequested(id: String, limit: Int) {
		this.idUsedToFilter = id
		this.limitUsedTofilter = limit
	}

	/**
	 * The repository returns a pair of the event and a flag.
	 */
	fun sendResponse(card: Card, response: CardResponse, postSubmissionUrl: String? = null, actionPayload: Map<String, String>? = null) {
		viewModelScope.launch(dispatcher + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			val res = cardFeedRepository.sendCardResponseComplete(
				aacStreamContainer,
				card,
				response,
				postSubmissionUrl,
				actionPayload
			)
			val event = res.first as CardFeedEvent.SendCardResponse
			when (res.second) {
				// When the flag is true, the event is posted on the main looper with the extra
				// flag set. Otherwise it is posted straight from the coroutine.
				true -> {
					Handler(Looper.getMainLooper()).post {
						postEvent(event, true)
					}
				}
				else -> postEvent(event)
			}
		}
	}

	fun snoozeCard(card: Card, source: ActionSource, snoozeDateTime: LocalDateTime, seconds: String? = null) {
		// When seconds is null, they are computed from now until snoozeDateTime. Example: now
		// 10:00:00 and snooze at 10:05:00 give "300". A past time gives a negative count.
		val sec =
			seconds ?: LocalDateTime.now().until(snoozeDateTime, ChronoUnit.SECONDS).toString()
		// sec.toLong() runs inside the coroutine, so a non-numeric seconds string throws there and
		// the handler logs it.
		viewModelScope.launch(dispatcher + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			postEvent(
				cardFeedRepository.snoozeCard(
					aacStreamContainer,
					card,
					source,
					sec.toLong()
				) as CardFeedEvent.SnoozeCard
			)
		}
	}

}
