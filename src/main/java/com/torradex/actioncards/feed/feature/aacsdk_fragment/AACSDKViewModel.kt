/*
 * Links a fragment's lifecycle to an AACStreamContainer. Lifecycle and theme calls are posted as
 * AACSDKEvent, and card feed states go to cardFeedUpdateEvent. onViewCreated builds a scheduler
 * from the container's refresh interval, which alternates requestIdle and requestUpdate. onResume
 * starts that scheduler and onPause stops it, so onViewCreated must run first for either call to
 * act. onDestroyView stops the scheduler, posts null and drops it, so the next onViewCreated
 * builds a fresh one.
 */
package com.torradex.actioncards.feed.feature.aacsdk_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.lib.SingleLiveEvent
import com.torradex.actioncards.feed.ui.common.BaseViewModel
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer

class AACSDKViewModel(
    val aacStreamContainer: AACStreamContainer,
    private val _liveThemeManager: MutableLiveData<ThemeManager>,
    var updateScheduler: AACSDKUpdateEventsScheduler? = null
) :
    BaseViewModel<AACSDKEvent>() {

    private val _cardFeedUpdateEvent: SingleLiveEvent<AACSDKCardFeedUpdateEvent> =
        SingleLiveEvent()
    val cardFeedUpdateEvent: LiveData<AACSDKCardFeedUpdateEvent>
        get() = _cardFeedUpdateEvent

    var filteredCardId: String? = null
    var filteredLimit: Int? = null

    private fun requestDisabled() {
        updateCardFeedUpdateEvent(null)
    }

    private fun requestIdle() {
        updateCardFeedUpdateEvent(AACSDKCardFeedUpdateEvent.Idle)
    }

    private fun requestUpdate() {
        // Posts UpdateRequested only while the current value is non-null. After requestDisabled
        // posts null, no update goes out until another event sets a value.
        cardFeedUpdateEvent.value?.let {
            updateCardFeedUpdateEvent(AACSDKCardFeedUpdateEvent.UpdateRequested)
        }
    }

    private fun updateCardFeedUpdateEvent(event: AACSDKCardFeedUpdateEvent?) {
        // postValue allows calls off the main thread. If several posts happen before the main
        // thread runs, only the last one is delivered.
        _cardFeedUpdateEvent.postValue(event)
    }

    fun onCardFeedDisplayed() {
        postEvent(AACSDKEvent.CardFeedDisplayed)
    }

    val streamContainerId: String
        get() = aacStreamContainer.containerId

    val themeManager: ThemeManager?
        get() = _liveThemeManager.value

    override fun onCleared() {
        super.onCleared()
        Logger.debug("‼️ AACSDK AACSDKViewModel.onCleared() ")
    }

    fun onCreate() {
        postEvent(AACSDKEvent.AACSDKFragmentInitialized)
    }

    fun onDestroyView() {
        // Cancel the handler settings and nullify.
        updateScheduler?.stop()
        requestDisabled()
        updateScheduler = null

        aacStreamContainer.onDestroyView()
    }

    // Used to filter cards if a cardId is present.
    fun onFilterCardsByIdRequested(id: String, i: Int) {
        // An empty id clears both filters. For example, ("", 5) leaves filteredCardId and
        // filteredLimit null, but the event still carries "" and 5.
        filteredCardId = if (id.isEmpty()) {
            null
        } else {
            id
        }
        filteredLimit = if (id.isEmpty()) {
            null
        } else {
            i
        }
        updateCardFeedUpdateEvent(AACSDKCardFeedUpdateEvent.OnFilterByIdRequested(id, i))
    }

    fun onLoadThemeError() {
        postEvent(AACSDKEvent.OnLoadThemeError)
    }

    fun onLoadThemeRequested() {
        postEvent(AACSDKEvent.OnLoadThemeRequested)
    }

    fun onPause() {
        // Cancel the handler settings.
        updateScheduler?.stop()
        updateCardFeedUpdateEvent(AACSDKCardFeedUpdateEvent.OnPause)
    }

    fun onResume() {
        updateScheduler?.start()
    }

    // Publishes the loaded theme and notifies observers.
    fun onThemeLoaded(tm: ThemeManager) {
        // postValue is asynchronous, so themeManager may still return the previous value right
        // after this call.
        _liveThemeManager.postValue(tm)
        postEvent(AACSDKEvent.ThemeLoaded)
    }

    fun onUpdateVariablesRequested() {
        updateCardFeedUpdateEvent(AACSDKCardFeedUpdateEvent.UpdateRuntimeVariablesRequested)
    }

    fun onViewCreated() {
        // An existing scheduler is reused, so repeated calls never create a second alternating
        // loop. With an interval of zero or less, the scheduler has no runnables, so start and
        // stop do nothing.
        if (updateScheduler == null) {
            updateScheduler = AACSDKUpdateEventsScheduler(
                aacStreamContainer.cardListRefreshInterval,
                ::requestUpdate,
                ::requestIdle
            )
        }
    }
}
