/*
 * Turns internal WupInfoEvent notifications into BCWupInfoEvent values and publishes them through
 * ClientEventService, with EventBus delivering each event on the main thread.
 */
package com.meltatec.client.android.sdk.contract.events.wupInfoEvent

import com.meltatec.client.android.sdk.events.IEventHandler
import com.meltatec.client.android.sdk.techicalServices.events.ClientEventService
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class WupInfoEventHandler(private val clientEventService: ClientEventService) :
    IEventHandler<WupInfoEvent> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handle(event: WupInfoEvent) {

        val wupInfoEvent = BCWupInfoEvent(
            event.timeBeforeRequest,
            event.timeAfterResponse,
            WupInfoTypeMapper.map(event.wupMessage),
            event.error?.message
        )
        clientEventService.publishWupInfo(wupInfoEvent)
    }

}
