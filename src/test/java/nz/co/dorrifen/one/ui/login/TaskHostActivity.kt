package nz.co.dorrifen.one.ui.login

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.callbacks.UiCallbackHolder
import broker.BrokerCallback

/** Hands a broker task's result to the callback a test gave for its tag, as the app's activity hands it to its screens. */
class TaskHostActivity : FragmentActivity(), UiCallbackHolder {

    val callbacks = mutableMapOf<String, BrokerCallback<*, *>>()

    override fun getUiCallback(task: String, args: Bundle?): BrokerCallback<*, *>? = callbacks[task]
}
