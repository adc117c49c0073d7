// Stand-in for the behaviour SDK's phone call state row and its handler contract.
package com.meltatec.client.android.sdk.collection.collectors.callInfo

import com.meltatec.client.android.sdk.collection.EventModel

enum class CallState { IDLE, RINGING, IN_CALL }

class CallInfoModel(contextId: Int, eventId: Long, timestamp: Long, state: CallState) : EventModel(contextId, eventId, timestamp, state)

interface ICallInfoEventHandler {
    fun onCallStateChanged(state: CallState)
}
