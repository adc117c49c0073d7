/*
 * Handles maximizing events on the main thread by resuming the library through StateService, but
 * only when the library's state is PAUSED.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.client.android.sdk.contract.State
import com.meltatec.client.android.sdk.core.lifecycle.StateService
import org.greenrobot.eventbus.ThreadMode
import logging.Log2
import org.greenrobot.eventbus.Subscribe

class ApplicationMaximizingEventHandler(private val stateService: StateService) :
    IEventHandler<ApplicationMaximizingEvent> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handle(event: ApplicationMaximizingEvent) {
        Log2.instance().info("Application is maximizing.")

        // Any state other than PAUSED returns early, so resume() runs only from a paused library.
        if (stateService.state != State.PAUSED) {
            Log2.instance().debug("Will not resume the library since its not paused. State is " + stateService.state)
            return
        }

        Log2.instance().info("Resuming library.")

        // A failing resume is logged and not rethrown, so the event callback still ends normally.
        try {
            stateService.resume()
        } catch (ex: Exception) {
            Log2.instance().error("Failed resuming the SDK.", ex)
        }
    }
}
