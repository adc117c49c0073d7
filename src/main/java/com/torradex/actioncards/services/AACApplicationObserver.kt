package com.torradex.actioncards.services

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torradex.actioncards.feed.lib.Logger
import global.AACSdkHolder

/**
 * Lifecycle observer that listens for the app lifecycle and notifies the SDK instance
 * when the app is backgrounded or foregrounded.
 */
class AACApplicationObserver : LifecycleEventObserver {
    /**
     * ON_STOP marks the SDK backgrounded and ON_RESUME marks it foregrounded; every other event is
     * ignored. When no SDK instance is held, the call is skipped.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            Logger.debug("💤 AACApplicationObserver: SDK Backgrounded")
            AACSdkHolder.getInstance().onAppBackgrounded()
        }
        if (event == Lifecycle.Event.ON_RESUME){
            Logger.debug("💤 AACApplicationObserver: SDK Foregrounded")
            AACSdkHolder.getInstance().onAppForegrounded()
        }
    }
}
