package app.databinding.common

import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus

/**
 * Sends the no-value events of view models: on the main thread (trigger, call) or from any
 * thread (post, postAction).
 */
class SingleEventHelper {
    companion object {
        @JvmStatic
        fun trigger(event: MutableLiveData<Unit>) {
            event.value = Unit
        }

        @JvmStatic
        fun call(event: MutableLiveData<Unit>) = trigger(event)

        @JvmStatic
        fun post(event: MutableLiveData<Unit>) {
            event.postValue(Unit)
        }

        @JvmStatic
        fun postAction(event: MutableLiveData<Unit>) = post(event)

        @JvmName("triggerEvent")
        fun MutableLiveData<Unit>.trigger() = trigger(this)

        /** The app's event bus, for events that leave the view model. */
        @JvmStatic
        fun getInstance(): EventBus = EventBus.getDefault()
    }
}
