/*
 * Handles fragment-change events on the main thread by passing the event's fragment to
 * ElementsService.processFragment.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.client.android.sdk.collection.collectors.elements.ElementsService
import org.greenrobot.eventbus.ThreadMode
import logging.Log2
import org.greenrobot.eventbus.Subscribe

class FragmentChangedEventHandler(private val elementsService: ElementsService) :
    IEventHandler<FragmentChangedEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handle(event: FragmentChangedEvent) {
        Log2.instance().debug("Fragment has changed")
        // Throwable is caught, not only Exception, so even errors raised while processing the
        // fragment are logged and do not escape the event callback.
        try {
            elementsService.processFragment(event.fragment)
        } catch (throwable: Throwable) {
            Log2.instance().error("An error occurred while proccessing fragment elements.", throwable)
        }
    }
}
