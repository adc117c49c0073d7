// Stand-in for the behaviour SDK's notices to the host: each request to the backend, as it completes.
package com.meltatec.client.android.sdk.techicalServices.events

import com.meltatec.client.android.sdk.contract.events.wupInfoEvent.BCWupInfoEvent
import java.util.concurrent.CopyOnWriteArrayList

class ClientEventService {
    private val wupInfoListeners = CopyOnWriteArrayList<(BCWupInfoEvent) -> Unit>()

    fun addWupInfoListener(listener: (BCWupInfoEvent) -> Unit) = wupInfoListeners.add(listener)

    fun publishWupInfo(event: BCWupInfoEvent) = wupInfoListeners.forEach { it(event) }
}
