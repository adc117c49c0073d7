/*
 * Base for view models that send one-off events of type T to observers and share the lifecycle
 * coroutine scope.
 */
package com.torradex.actioncards.feed.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import com.torradex.actioncards.feed.lib.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

abstract class BaseViewModel<T : BaseEvent> : ViewModel(), KoinComponent {

    /**
     * Observers get a read-only LiveData view, while only subclasses can emit through postEvent.
     */
    val events: LiveData<T> get() = _events
    private val _events: SingleLiveEvent<T> = SingleLiveEvent()


    /**
     * This scope is the lifecycle viewModelScope, so its coroutines are cancelled when the
     * ViewModel is cleared.
     */
    val viewModelScope: CoroutineScope get() = this.lifecycleViewModelScope

    /**
     * Post fiecare event aici
     *
     * @param event
     * @param immediate seteaza valoarea event-ului instant, doar daca esti pe UiThread
     */
    protected fun postEvent(event: T, immediate: Boolean = false) {
        if (immediate) {
            // A direct set reaches observers before this returns, but LiveData requires the main
            // thread for it.
            _events.value = event
        } else {
            // Posting works from any thread and is delivered later on the main thread.
            _events.postValue(event)
        }
    }
}
