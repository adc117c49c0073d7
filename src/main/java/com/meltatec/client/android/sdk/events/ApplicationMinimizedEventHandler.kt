/*
 * Handles minimized events on the main thread by pausing the library through StateService, but
 * only when the library's state is STARTED.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.client.android.sdk.contract.State
import com.meltatec.client.android.sdk.core.lifecycle.StateService
import org.greenrobot.eventbus.ThreadMode
import logging.Log2
import org.greenrobot.eventbus.Subscribe

class ApplicationMinimizedEventHandler(private val stateService: StateService) :
    IEventHandler<ApplicationMinimizedEvent> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handle(event: ApplicationMinimizedEvent) {
        Log2.instance().info("Application minimized.")

        // Any state other than STARTED returns early, so pause() runs only from a started library.
        if (stateService.state != State.STARTED) {
            Log2.instance().debug("Will not pause the library since its not started. State is " + stateService.state)
            return
        }

        Log2.instance().info("Pausing library.")

        // A failing pause is logged and not rethrown, so the event callback still ends normally.
        try {
            stateService.pause()
        } catch (ex: Exception) {
            Log2.instance().error("Failed pausing the SDK.", ex)
        }
    }
}
