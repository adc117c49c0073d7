package app.bridge

import nz.co.dorrifen.one.model.event.OnBackPressed
import org.greenrobot.eventbus.EventBus

/**
 * Closes the payment consent flow, as the back button would.
 */
class ConsentBridge {
    fun close() = EventBus.getDefault().post(OnBackPressed())
}
