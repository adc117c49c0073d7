// Stand-in for the behaviour SDK's record of one request to its backend.
package com.meltatec.client.android.sdk.contract.events.wupInfoEvent

import com.meltatec.client.android.sdk.backend.communication.messaging.Message
import events.Event
import java.util.Date

class WupInfoEvent(val timeBeforeRequest: Date, val timeAfterResponse: Date, val wupMessage: Message, val error: Throwable?) : Event
